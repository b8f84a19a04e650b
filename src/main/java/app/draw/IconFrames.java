package app.draw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Step-guide data of cloth n (0..18) in the 1150x590 canvas: element 0 a name, element 1 one SVG
 * path string per guide stroke (as many as the cloth's pattern adds up to), element 2 the stroke
 * widths (null: the default 5). Placeholder data, no artwork: the strokes are the sides of a
 * polygon round the canvas centre, one straight line each, so each cloth is a closed outline.
 */
public final class IconFrames {
    public static List getFrame(int n) {
        int count = 0;
        for (Object paths : DrawPatternTable.getPattern(n)) {
            count += (Integer) paths;
        }
        ArrayList<String> strokes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            strokes.add("M" + corner(n, i, count) + " L" + corner(n, i + 1, count));
        }
        return Arrays.asList("cloth " + n, strokes, null);
    }

    /** Corner i of count on an ellipse of radii 450 x 230 round (575, 295), turned a little per cloth. */
    static String corner(int n, int i, int count) {
        double angle = 2 * Math.PI * i / count + 0.3 * n;
        return Math.round(575 + 450 * Math.cos(angle)) + "," + Math.round(295 + 230 * Math.sin(angle));
    }
}
