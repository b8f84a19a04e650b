// Stand-in for a Google Mobile Ads internal event reporter holder, as the library copy app.core.CompatWrapper names it (reporter's two calls).
package app.adevents;

public class AdEventHub {
    public Reporter reporter;

    public static class Reporter {
        public void reportLatency(int event, long millis) {
        }

        public void reportEvent(int event, long millis, Object a, Object b, String text) {
        }
    }
}
