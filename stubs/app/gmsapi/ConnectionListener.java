// Stand-in for GMS ConnectionCallbacks, as the library copy app.core.CompatWrapper names it (the two callbacks).
package app.gmsapi;

public interface ConnectionListener {
    void onSuspended(int cause);

    void onConnectedToService();
}
