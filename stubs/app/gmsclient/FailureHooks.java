// Stand-in for GMS BaseGmsClient.ConnectionProgressReportCallbacks, as the library copy app.core.CompatWrapper names it (onBindingReport).
package app.gmsclient;

import app.gmscommon.ConnectResult;

public interface FailureHooks {
    void onBindingReport(ConnectResult result);
}
