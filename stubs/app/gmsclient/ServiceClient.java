// Stand-in for GMS BaseGmsClient, as the library copy app.core.CompatWrapper names it (the members read).
package app.gmsclient;

public class ServiceClient {
    public FailureListener failureListener;

    public void requestService(Object accountAccessor, Object scopes) {
    }

    public Object scopes() {
        return null;
    }

    public Object service() {
        return null;
    }
}
