// Stand-in for GMS BaseGmsClient.BaseConnectionCallbacks, as the library copy app.core.CompatWrapper names it (the two callbacks).
package app.gmsclient;

public interface ConnectionHooks {
    void onSuspended(int cause);

    void onConnectedToService();
}
