// Stand-in for GMS Api.AnyClient, as the library copy app.core.CompatWrapper names it (type only).
package app.gmsclient;

public interface ApiClient {
}
