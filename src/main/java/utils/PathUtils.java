package utils;

/** String building helper: appends a number and a suffix to a prefix builder. */
public final class PathUtils {

    private PathUtils() {
    }

    public static String concat(StringBuilder prefix, int number, String suffix) {
        return prefix.append(number).append(suffix).toString();
    }
}
