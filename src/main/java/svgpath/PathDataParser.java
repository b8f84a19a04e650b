package svgpath;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * SVG path data to a Path, through androidx's public parser.
 */
public final class PathDataParser {
    public static Path createPath(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }
}
