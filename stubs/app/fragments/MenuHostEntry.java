// Stand-in for androidx.core MenuHostHelper's provider entry, as the library copy app.core.CompatWrapper names it (host.onPrepareMenu).
package app.fragments;

public class MenuHostEntry {
    public Host host;

    public interface Host {
        void onMenuPrepared();
    }
}
