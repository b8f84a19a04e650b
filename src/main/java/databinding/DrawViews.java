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

/**
 * The views of activity_draw (DrawActivity.viewHolder). Fields named after the view ids come first;
 * the other names are the ones other files read the same views by.
 */
public final class DrawViews {
    public final ConstraintLayout root;
    public final GifImageView complete_anim;
    public final RelativeLayout completedolayout;
    public final FrameLayout flDrawContainer;
    public final ImageView imgBack;
    public final ImageView imgCloseDrawColor;
    public final ImageView imgClosePenSize;
    public final ImageView imgDone;
    public final ImageView imgDrawColor;
    public final ImageView imgNext;
    public final ImageView imgPenSize;
    public final ImageView imgPrevious;
    public final ImageView imgRedo;
    public final ImageView imgReset;
    public final ImageView imgShare;
    public final ImageView imgShowImg;
    public final ImageView imgShowPenSize;
    public final ImageView imgStrokeEraser;
    public final ImageView imgStrokedraw;
    public final ImageView imgSwap;
    public final ImageView imgUndo;
    public final LinearLayout llDrawBottom;
    public final LinearLayout llDrawColor;
    public final LinearLayout llPenSize;
    public final RecyclerView rcDrawColor;
    public final RelativeLayout rlZoom;
    public final SeekBar sbPenSize;
    public final RelativeLayout textinfolayout;
    public final BoldMyTextView txtTotalImg;

    // Step guide
    public final ImageView nextButton, previousButton, flipButton, resetZoomButton;
    public final BoldMyTextView stepText, progressText;
    /** The view that is zoomed, mirrored and moved for each step: rlZoom, which holds the canvas. */
    public final RelativeLayout drawingContainer, drawingLayout;
    public final FrameLayout container;
    public final RelativeLayout completeLayout, completionView;
    public final GifImageView completeAnimationView;
    // Hints: the intro box (textinfolayout and what it holds) goes at the first step; the tap hint
    // shows between steps on paper; the trace hint shows once on screen.
    public final RelativeLayout introLayout;
    public final TextView introHint;
    public final ImageView introButton;
    public final TextView tapHintView, view, hintView;
    // Tools
    public final ImageView backButton, checkButton, saveButton, eraserButton, eraseButton, drawButton;
    public final ImageView brushSizeButton, sizeButton, colorButton, closeButton, backIcon;
    public final ImageView undoButton, redoButton, resetButton, previewImage;
    public final LinearLayout brushSizePanel, brushSizeLayout, leftHint, colorPanel, colorLayout, rightHint;
    public final LinearLayout actionLayout;
    public final SeekBar brushSizeBar;
    public final RecyclerView colorList;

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
        this.complete_anim = complete_anim;
        this.completedolayout = completedolayout;
        this.flDrawContainer = flDrawContainer;
        this.imgBack = imgBack;
        this.imgCloseDrawColor = imgCloseDrawColor;
        this.imgClosePenSize = imgClosePenSize;
        this.imgDone = imgDone;
        this.imgDrawColor = imgDrawColor;
        this.imgNext = imgNext;
        this.imgPenSize = imgPenSize;
        this.imgPrevious = imgPrevious;
        this.imgRedo = imgRedo;
        this.imgReset = imgReset;
        this.imgShare = imgShare;
        this.imgShowImg = imgShowImg;
        this.imgShowPenSize = imgShowPenSize;
        this.imgStrokeEraser = imgStrokeEraser;
        this.imgStrokedraw = imgStrokedraw;
        this.imgSwap = imgSwap;
        this.imgUndo = imgUndo;
        this.llDrawBottom = llDrawBottom;
        this.llDrawColor = llDrawColor;
        this.llPenSize = llPenSize;
        this.rcDrawColor = rcDrawColor;
        // DrawActivity looks rlZoom up with the others but does not pass it.
        this.rlZoom = root.findViewById(R.id.rlZoom);
        this.sbPenSize = sbPenSize;
        this.textinfolayout = textinfolayout;
        this.txtTotalImg = txtTotalImg;

        nextButton = imgNext;
        previousButton = imgPrevious;
        flipButton = imgSwap;
        resetZoomButton = imgShowImg;
        stepText = progressText = txtTotalImg;
        drawingContainer = drawingLayout = rlZoom;
        container = flDrawContainer;
        completeLayout = completionView = completedolayout;
        completeAnimationView = complete_anim;
        introLayout = textinfolayout;
        introHint = root.findViewById(R.id.txtIntroHint);
        introButton = root.findViewById(R.id.imgIntroNext);
        tapHintView = view = root.findViewById(R.id.txtTapHint);
        hintView = root.findViewById(R.id.txtTraceHint);
        backButton = imgBack;
        checkButton = imgDone;
        saveButton = imgShare;
        eraserButton = eraseButton = imgStrokeEraser;
        drawButton = imgStrokedraw;
        brushSizeButton = sizeButton = imgPenSize;
        colorButton = imgDrawColor;
        closeButton = imgClosePenSize;
        backIcon = imgCloseDrawColor;
        undoButton = imgUndo;
        redoButton = imgRedo;
        resetButton = imgReset;
        previewImage = imgShowPenSize;
        brushSizePanel = brushSizeLayout = leftHint = llPenSize;
        colorPanel = colorLayout = rightHint = llDrawColor;
        actionLayout = llDrawBottom;
        brushSizeBar = sbPenSize;
        colorList = rcDrawColor;
    }
}
