// Stand-in for play-services-appset's IAppSetService proxy, as the library copy app.core.CompatWrapper names it (remote).
package app.appset;

import android.os.IBinder;

public class AppSetServiceProxy {
    public IBinder remote;
}
