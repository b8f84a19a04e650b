// Stand-in for play-services-appset's internal client, as the library copy app.core.CompatWrapper names it (type only).
package app.appset;

import app.gmsclient.ApiClient;
import app.gmsclient.ServiceClient;

public class AppSetClient extends ServiceClient implements ApiClient {
}
