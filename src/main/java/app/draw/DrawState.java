package app.draw;

import android.graphics.Bitmap;

import java.util.ArrayList;

public abstract class DrawState {

    /**
     * These lists are static and shared by every screen that uses DrawState.
     */
    public static final ArrayList pathHistory = new ArrayList();
    public static final ArrayList undoneStrokes = new ArrayList();

    /** Not the pattern (that is steps); nothing uses it. */
    public static ArrayList strokes = new ArrayList();
    /** The cloth's pattern: steps.get(g) guide paths in step g. */
    public static ArrayList<Integer> steps = new ArrayList<>();

    public static Bitmap scratchBitmap;
    public static Bitmap canvasBitmap;


    public static int containerWidth = 1000;
    public static int containerHeight = 600;

    public static Bitmap combinedSnapshot;

    public static int containerCenterX;
    public static int containerCenterY;

    public static float pathCenterX;
    public static float pathCenterY;

    public static Bitmap snapshot;

    public static int completedCount;
    public static int clothPosition;
    public static int lineIndex;

    /**
     * pendingPaths starts at 1. Each animation end lowers it by one and clicks next again while it
     * stays above zero.
     */
    public static int pendingPaths = 1;
    public static int pathIndex;
    public static int currentStep;
    public static int pathViewLeft;
    public static int pathViewTop;

    public static float lastScale;
    public static float scale;
}
