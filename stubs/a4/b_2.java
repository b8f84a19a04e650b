/* Stand-in for Google Mobile Ads (not served here): the SDK's background executor. */
package a4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
}
