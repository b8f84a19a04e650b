// Stand-in for appcompat's MenuBuilder, as the library copy app.core.CompatWrapper names it (type only).
package app.menu;

public class MenuModel {
}
