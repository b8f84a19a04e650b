// Stand-in for GMS RemoteCall, as the library copy app.core.CompatWrapper names it (invoke).
package app.gmsapi;

import app.gmsclient.ApiClient;

public interface RemoteInvocation {
    void invoke(ApiClient client, Object taskSource);
}
