// Stand-in for a Google Mobile Ads internal overlay tracker, as the library copy app.core.CompatWrapper names it (its fields and two sends).
package app.overlay;

import java.util.Map;

public class OverlayTracker {
    public String sessionToken;
    public Object extra;
    public boolean active;

    public void send(String event) {
    }

    public void sendWithParams(String event, Map params) {
    }
}
