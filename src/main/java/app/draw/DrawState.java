package app.draw;

import android.graphics.Bitmap;

import com.minedor.clothsdrawstepbystep.draw.LineDraw;

import java.util.ArrayList;

public abstract class DrawState {

    /**
     * These lists are static and shared by every screen that uses DrawState.
     */
    public static final ArrayList pathHistory = new ArrayList();
    public static final ArrayList undoneStrokes = new ArrayList();
    /** The redo list of the drawing screen (LineDraw.undonePaths), as OnBackPressedDispatcher and DialogClickListener name it. */
    public static final ArrayList<StrokeRecord> stepList = LineDraw.undonePaths, undoStack = LineDraw.undonePaths;
    /** Cleared at each step; nothing fills it. */
    public static final ArrayList drawnPoints = pathHistory;

    /** Not the pattern (that is steps): a list only DrawLayoutListener clears. */
    public static ArrayList strokes = new ArrayList();
    /** The cloth's pattern: steps.get(g) guide paths in step g. */
    public static ArrayList<Integer> steps = new ArrayList<>();

    public static Bitmap scratchBitmap;
    public static Bitmap canvasBitmap;


    public static int maxWidth = 1000;
    public static int maxHeight = 600;

    public static Bitmap combinedSnapshot;

    public static int undoCount;
    public static int redoCount;

    public static float startX;
    public static float startY;

    public static Bitmap snapshot;

    public static int completedCount;
    public static int imagePosition;
    public static int lineIndex;

    /**
     * pendingSteps starts at 1. Each animation end lowers it by one and clicks next again while it
     * stays above zero.
     */
    public static int pendingSteps = 1;
    public static int stepIndex;
    public static int currentStep;
    public static int lastSaveIndex;
    public static int lastRedoIndex;

    public static float lastScale;
    public static float scale;
}
