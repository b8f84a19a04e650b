/*
 * Holds the drawing screen's views under descriptive names, grouped into step guide, hints and
 * tools. Most views arrive as constructor arguments named after their layout ids and are copied to
 * fields. The zoom layout and the four hint views are instead looked up from root in the
 * constructor. All fields are final, so a view added to activity_draw needs a field here and
 * either a parameter or a lookup.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;

import pl.droidsonroids.gif.GifImageView;

/** The views of activity_draw (DrawActivity.binding); the constructor takes them by view id. */
public final class DrawViews {
    public final ConstraintLayout root;
    // Step guide
    public final ImageView nextButton, previousButton, flipButton, resetZoomButton;
    public final BoldMyTextView stepText;
    /** The view that is zoomed, mirrored and moved for each step: rlZoom, which holds the canvas. */
    public final RelativeLayout zoomLayout;
    public final FrameLayout drawContainer;
    public final RelativeLayout completeLayout;
    public final GifImageView completeAnimationView;
    // Hints: the intro box (textinfolayout and what it holds) goes at the first step; the tap hint
    // shows between steps on paper; the trace hint shows once on screen.
    public final RelativeLayout introLayout;
    public final TextView introHint;
    public final ImageView introButton;
    public final TextView tapHintView, traceHintView;
    // Tools
    public final ImageView backButton, doneButton, shareButton, eraserButton, drawButton;
    public final ImageView brushSizeButton, colorButton, closeBrushSizeButton, closeColorButton;
    public final ImageView undoButton, redoButton, resetButton, brushPreview;
    public final LinearLayout brushSizePanel, colorPanel;
    public final LinearLayout actionLayout;
    public final SeekBar brushSizeBar;
    public final RecyclerView colorList;

    /**
     * The parameters keep the layout's id names, so the link between an id and a field name exists
     * only in the assignments below. Two arguments of the same type passed in swapped order, such
     * as imgNext and imgPrevious, still compile.
     */
    public DrawViews(ConstraintLayout root, GifImageView complete_anim, RelativeLayout completedolayout,
                     FrameLayout flDrawContainer, ImageView imgBack, ImageView imgCloseDrawColor,
                     ImageView imgClosePenSize, ImageView imgDone, ImageView imgDrawColor, ImageView imgNext,
                     ImageView imgPenSize, ImageView imgPrevious, ImageView imgRedo, ImageView imgReset,
                     ImageView imgShare, ImageView imgShowImg, ImageView imgShowPenSize,
                     ImageView imgStrokeEraser, ImageView imgStrokedraw, ImageView imgSwap, ImageView imgUndo,
                     LinearLayout llDrawBottom, LinearLayout llDrawColor, LinearLayout llPenSize,
                     RecyclerView rcDrawColor, SeekBar sbPenSize,
                     RelativeLayout textinfolayout, BoldMyTextView txtTotalImg) {
        this.root = root;
        nextButton = imgNext;
        previousButton = imgPrevious;
        // The id imgSwap is held as the mirror control.
        flipButton = imgSwap;
        // The id imgShowImg is held as the button that resets the zoom.
        resetZoomButton = imgShowImg;
        stepText = txtTotalImg;
        // DrawActivity looks rlZoom up with the others but does not pass it.
        zoomLayout = root.findViewById(R.id.rlZoom);
        drawContainer = flDrawContainer;
        completeLayout = completedolayout;
        completeAnimationView = complete_anim;
        introLayout = textinfolayout;
        // These lookups search under root while the constructor runs. If an id is absent, the
        // field stays null rather than failing here.
        introHint = root.findViewById(R.id.txtIntroHint);
        introButton = root.findViewById(R.id.imgIntroNext);
        tapHintView = root.findViewById(R.id.txtTapHint);
        traceHintView = root.findViewById(R.id.txtTraceHint);
        backButton = imgBack;
        doneButton = imgDone;
        shareButton = imgShare;
        eraserButton = imgStrokeEraser;
        drawButton = imgStrokedraw;
        brushSizeButton = imgPenSize;
        colorButton = imgDrawColor;
        closeBrushSizeButton = imgClosePenSize;
        closeColorButton = imgCloseDrawColor;
        undoButton = imgUndo;
        redoButton = imgRedo;
        resetButton = imgReset;
        // imgShowPenSize is a preview of the brush, not a control.
        brushPreview = imgShowPenSize;
        brushSizePanel = llPenSize;
        colorPanel = llDrawColor;
        // llDrawBottom, the bottom row of the layout, is held as actionLayout.
        actionLayout = llDrawBottom;
        brushSizeBar = sbPenSize;
        colorList = rcDrawColor;
    }
}
