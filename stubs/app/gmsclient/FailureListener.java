// Stand-in for GMS BaseGmsClient.BaseOnConnectionFailedListener, as the library copy app.core.CompatWrapper names it (onFailure).
package app.gmsclient;

import app.gmscommon.ConnectResult;

public interface FailureListener {
    void onFailure(ConnectResult result);
}
