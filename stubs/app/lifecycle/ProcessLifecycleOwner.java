// Stand-in for lifecycle-process ProcessLifecycleOwner's private counters, as the first commit's library copy app.backpress.ActionRunnable case 6 names it (the fields read).
package app.lifecycle;

import androidx.lifecycle.LifecycleRegistry;

public class ProcessLifecycleOwner {
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public LifecycleRegistry registry;
}
