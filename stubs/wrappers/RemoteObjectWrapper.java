/* Stand-in for Google Mobile Ads (not served here): ObjectWrapper (wraps the activity an ad shows over). */
package wrappers;

public class RemoteObjectWrapper {
    public RemoteObjectWrapper(Object object) {
    }
}
