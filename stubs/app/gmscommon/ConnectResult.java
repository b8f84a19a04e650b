// Stand-in for GMS ConnectionResult, as the library copy app.core.CompatWrapper names it (errorCode).
package app.gmscommon;

public class ConnectResult {
    public int errorCode;
}
