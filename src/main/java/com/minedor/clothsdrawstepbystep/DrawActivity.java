/*
 * Sets up and runs a step-by-step drawing screen. onCreate inflates the layout, resolves every
 * required view, resets the shared drawing state held in static fields of DrawState, LineDraw and
 * PathView, loads the step pattern chosen by the "image_id" extra, and then picks a fresh start or
 * a restore of the saved DRAW.png. It also chooses view-only paper mode or editable mode. Many
 * views and flags are public statics, so they are shared by every user of the class, and instance
 * points at the live activity until onDestroy. Saving hands the work to SaveDrawingTask on a
 * worker thread. The lifecycle methods stop the shared sound player, load an interstitial on
 * resume and delete temporary files on destroy.
 */
package com.minedor.clothsdrawstepbystep;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;
import com.minedor.clothsdrawstepbystep.draw.HintPenView;
import com.minedor.clothsdrawstepbystep.draw.LineDraw;
import com.minedor.clothsdrawstepbystep.draw.PathView;
import com.minedor.clothsdrawstepbystep.draw.PenView;

import compat.BaseActivity2;

import app.draw.listeners.DrawActivityClick;
import app.draw.listeners.SaveDrawingTask;
import app.draw.listeners.DrawActionTask;
import app.draw.listeners.DrawLayoutListener;
import app.draw.listeners.BrushSizeListener;
import app.draw.listeners.DrawingListAdapter;
import app.draw.listeners.ViewClickRouter;
import app.draw.listeners.ActivityAdCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import databinding.DrawViews;

import app.draw.DrawState;
import app.draw.ZoomTouchListener;
import app.draw.DrawPatternTable;

import pl.droidsonroids.gif.GifImageView;

import adrequest.AdRequestBuilder;
import adrequest.AdRequestWrapper;

import helpers.ActivityHelper;

import views.ViewBinder;

import navigation.ActivityDelegate;

import interstitial.InterstitialAd;

/**
 * SetTextI18n is suppressed because the step counter is set from a concatenated string such as
 * "0/12" rather than from a formatted resource.
 */
@SuppressLint("SetTextI18n")
public class DrawActivity extends BaseActivity2 {
    /**
     * Read from the "image_id" intent extra and parsed as an int to select the step pattern, so it
     * must hold a decimal integer.
     */
    public String imageId;
    /**
     * Taken from the "data" intent extra; it stays null when that extra is absent.
     */
    public String clothName;

    /**
     * Raw list of boxed Integer colours copied from the draw_colors resource array in onCreate, in
     * resource order.
     */
    public ArrayList colors;
    /**
     * Filled by getSize in onCreate with the display size in pixels.
     */
    public Point screenSize;
    /**
     * Static, so it always points at the views of the most recently created activity.
     */
    public static DrawViews binding;

    public AnimatorSet animatorSet;
    public ObjectAnimator slideAnimator;
    public ObjectAnimator pulseAnimator;
    public ObjectAnimator scaleXAnimator, scaleYAnimator;
    public ProgressDialog saveDialog;


    /**
     * Static and initially true; onCreate sets it to false just before the programmatic click on
     * nextButton.
     */
    public static boolean isUserClick = true;
    /**
     * Created in onCreate and attached to zoomContainer; in edit mode its minScale is lowered to
     * 0.2.
     */
    public static ZoomTouchListener zoomTouchListener;
    /**
     * Display width and height in pixels, taken from DisplayMetrics in onCreate.
     */
    public static int screenWidth, screenHeight;
    /**
     * Baseline transform of zoomContainer, captured in onCreate before any zoom gesture can change
     * it.
     */
    public static float initialPivotX, initialPivotY, initialScaleX, initialScaleY, initialTranslationX, initialTranslationY, initialRotation, initialRotationX, initialRotationY;

    /**
     * Fixed size of the shared canvas bitmap, set to 1150 by 590 in onCreate.
     */
    public static int canvasWidth,canvasHeight;

    /**
     * drawLayout wraps the drawing area, and paintLayout is made visible with a white background
     * while saving.
     */
    public RelativeLayout drawLayout, paintLayout;

    /**
     * Set in onCreate after setContentView and cleared in onDestroy, so it is null before creation
     * and after destruction.
     */
    public static DrawActivity instance;
    /**
     * Reset to true on every onCreate.
     */
    public static boolean newStepPending = true;
    public ProgressDialog loadingDialog;

    /**
     * Static flag, false at class load; it is not written anywhere in this class.
     */
    public static boolean drawingSaved = false;
    /**
     * Shows the saved DRAW.png when a previous drawing is restored, and is GONE otherwise.
     */
    public static ImageView upperImage;
    public static ImageView backgroundImage;
    public static RelativeLayout zoomContainer;
    /**
     * The painting surface; edit mode enables it and paper mode disables and hides it.
     */
    public static LineDraw paintView;
    public static PenView penView;
    public static HintPenView hintPenView;
    public static PathView pathView;
    public static View drawView;
    /**
     * True only in edit mode; onCreate sets it to false first and to true again in the non-paper
     * branch.
     */
    public static boolean isEditable;
    public boolean isCanvasBlank = false;

    /**
     * True only when onCreate found and restored a saved drawing for the current clothPosition.
     */
    public static boolean hasSavedDraw;

    /**
     * Overlay image set to alpha 0.71 in onCreate.
     */
    public ImageView opacityImage;

    public InterstitialAd interstitialAd;

    /**
     * Starts at 0, which is earlier than any real click time.
     */
    public long lastClickTime = 0;

    public boolean doneClicked = false;
    public final String fullAdsKey = "Full_ads";
    public boolean allStepsShown = false;
    public File savedDrawFile,tempFile;
    public Bitmap drawBitmap , overlayBitmap;
    /**
     * Fixed table of nineteen ints, indexed 0 to 18; the reference is final, but its elements can
     * still be written.
     */
    public final int[] stepTotals = new int[]{9, 33, 22, 12, 13, 28, 26, 27, 20, 19, 17, 11,21, 18, 12, 7, 12, 11, 31};
    /**
     * Total number of steps in the loaded pattern, set from DrawState.steps.size() after the
     * pattern is loaded.
     */
    public static int stepCount = 0;

    /**
     * Built with the activity itself and registered with the back dispatcher in onCreate.
     */
    public final ActivityDelegate backCallback = new ActivityDelegate(this, true,2);
    public String shareName;

    /**
     * Returns a new bitmap with the width, height and config of base. base is drawn at the origin
     * and overlay is drawn unscaled on top at 0,0, so any part of overlay outside base's bounds is
     * clipped. Both inputs are recycled before returning, so callers must use only the result
     * afterwards. For example, a 100x50 base with a 120x60 overlay gives a 100x50 result that
     * holds only the top-left 100x50 of the overlay.
     */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay) {
        // base ke size me nayi bitmap banayo
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        // The canvas draws into result, which keeps both source bitmaps unchanged until they are
        // recycled below.
        Canvas canvas = new Canvas(result);

        // An identity Matrix draws base pixel for pixel at the origin, with no transform.
        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(overlay, 0, 0, null);


        // The sources are recycled only after both draw calls, since a recycled bitmap can no
        // longer be drawn.
        base.recycle();
        overlay.recycle();
        return result;
    }

    /**
     * Shows a non-cancellable "Saving cloth..." dialog, hides the brush cursor, puts paintLayout
     * on a white background and then runs SaveDrawingTask mode 2 on a fresh single-thread
     * executor. The task gets a main-looper Handler so it can post results back to the UI thread.
     * Nothing in this method dismisses saveDialog.
     */
    public final void saveImage() {
        // The new dialog replaces the saveDialog reference, so calling this again while a save is
        // running loses the earlier reference.
        saveDialog = new ProgressDialog(this, R.style.DimAlertDialog);
        saveDialog.setMessage("Saving cloth...");
        saveDialog.setCancelable(false);
        saveDialog.show();
        // Hiding the brush cursor before invalidate lets the next draw pass of the paint view drop
        // it before the background task captures the layout.
        paintView.cursorHidden = true;
        paintView.invalidate();

        // A white background under the paint layout means transparent pixels show as white, not as
        // whatever lies behind them.
        paintLayout.setVisibility(View.VISIBLE);
        paintLayout.setBackgroundColor(Color.WHITE);
        // Each save gets its own executor, so two saves started back to back run on separate
        // threads.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The Handler is built on the main looper, not the worker's, so work posted through it
        // runs on the UI thread.
        executorService.execute(new SaveDrawingTask(this, mainHandler, 2));
        // shutdown lets the already submitted task finish and then ends the thread; no further
        // tasks can be added.
        executorService.shutdown();
    }

    /**
     * Redraws the brush preview (draw action task 0) about 30 ms later on the handler of the
     * calling thread's looper, which gives pending layout passes a chance to finish first.
     */
    public final void scheduleBrushPreview() {
        new Handler().postDelayed(new DrawActionTask(this, 0), 30);
    }


    /**
     * Returns a new ViewClickRouter in mode 1 on each call, so each of the sixteen tool buttons
     * below gets its own router instance.
     */
    public final View.OnClickListener getToolClickListener(){
        return new ViewClickRouter(1,this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; calling it afterwards throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflated with no parent and attachToRoot false, so root is cast to ConstraintLayout by
        // hand and later passed to setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_draw, null, false);
        // i always holds the ID of the view currently being looked up. If a lookup returns null,
        // control falls out of the nested ifs with i still set to that ID, and the exception at
        // the end names it; for example, a missing imgDone gives a message with the resource name
        // of R.id.imgDone.
        int i = R.id.complete_anim;
        GifImageView complete_anim = (GifImageView) ViewBinder.findChildView(root, R.id.complete_anim);
        if (complete_anim != null) {
            i = R.id.completedolayout;
            RelativeLayout completedolayout = (RelativeLayout) ViewBinder.findChildView(root, R.id.completedolayout);
            if (completedolayout != null) {
                i = R.id.flDrawContainer;
                FrameLayout flDrawContainer = (FrameLayout) ViewBinder.findChildView(root, R.id.flDrawContainer);
                if (flDrawContainer != null) {
                    i = R.id.imgBack;
                    ImageView imgBack = (ImageView) ViewBinder.findChildView(root, R.id.imgBack);
                    if (imgBack != null) {
                        i = R.id.imgCloseDrawColor;
                        ImageView imgCloseDrawColor = (ImageView) ViewBinder.findChildView(root, R.id.imgCloseDrawColor);
                        if (imgCloseDrawColor != null) {
                            i = R.id.imgClosePenSize;
                            ImageView imgClosePenSize = (ImageView) ViewBinder.findChildView(root, R.id.imgClosePenSize);
                            if (imgClosePenSize != null) {
                                i = R.id.imgDone;
                                ImageView imgDone = (ImageView) ViewBinder.findChildView(root, R.id.imgDone);
                                if (imgDone != null) {
                                    i = R.id.imgDrawColor;
                                    ImageView imgDrawColor = (ImageView) ViewBinder.findChildView(root, R.id.imgDrawColor);
                                    if (imgDrawColor != null) {
                                        i = R.id.imgNext;
                                        ImageView imgNext = (ImageView) ViewBinder.findChildView(root, R.id.imgNext);
                                        if (imgNext != null) {
                                            i = R.id.imgPenSize;
                                            ImageView imgPenSize = (ImageView) ViewBinder.findChildView(root, R.id.imgPenSize);
                                            if (imgPenSize != null) {
                                                i = R.id.imgPrevious;
                                                ImageView imgPrevious = (ImageView) ViewBinder.findChildView(root, R.id.imgPrevious);
                                                if (imgPrevious != null) {
                                                    i = R.id.imgRedo;
                                                    ImageView imgRedo = (ImageView) ViewBinder.findChildView(root, R.id.imgRedo);
                                                    if (imgRedo != null) {
                                                        i = R.id.imgReset;
                                                        ImageView imgReset = (ImageView) ViewBinder.findChildView(root, R.id.imgReset);
                                                        if (imgReset != null) {
                                                            i = R.id.imgShare;
                                                            ImageView imgShare = (ImageView) ViewBinder.findChildView(root, R.id.imgShare);
                                                            if (imgShare != null) {
                                                                i = R.id.imgShowImg;
                                                                ImageView imgShowImg = (ImageView) ViewBinder.findChildView(root, R.id.imgShowImg);
                                                                if (imgShowImg != null) {
                                                                    i = R.id.imgShowPenSize;
                                                                    ImageView imgShowPenSize = (ImageView) ViewBinder.findChildView(root, R.id.imgShowPenSize);
                                                                    if (imgShowPenSize != null) {
                                                                        i = R.id.imgStrokeEraser;
                                                                        ImageView imgStrokeEraser = (ImageView) ViewBinder.findChildView(root, R.id.imgStrokeEraser);
                                                                        if (imgStrokeEraser != null) {
                                                                            i = R.id.imgStrokedraw;
                                                                            ImageView imgStrokedraw = (ImageView) ViewBinder.findChildView(root, R.id.imgStrokedraw);
                                                                            if (imgStrokedraw != null) {
                                                                                i = R.id.imgSwap;
                                                                                ImageView imgSwap = (ImageView) ViewBinder.findChildView(root, R.id.imgSwap);
                                                                                if (imgSwap != null) {
                                                                                    i = R.id.imgUndo;
                                                                                    ImageView imgUndo = (ImageView) ViewBinder.findChildView(root, R.id.imgUndo);
                                                                                    if (imgUndo != null) {
                                                                                        i = R.id.llDrawBottom;
                                                                                        LinearLayout llDrawBottom = (LinearLayout) ViewBinder.findChildView(root, R.id.llDrawBottom);
                                                                                        if (llDrawBottom != null) {
                                                                                            i = R.id.llDrawColor;
                                                                                            LinearLayout llDrawColor = (LinearLayout) ViewBinder.findChildView(root, R.id.llDrawColor);
                                                                                            if (llDrawColor != null) {
                                                                                                i = R.id.llPenSize;
                                                                                                LinearLayout llPenSize = (LinearLayout) ViewBinder.findChildView(root, R.id.llPenSize);
                                                                                                if (llPenSize != null) {
                                                                                                    i = R.id.rcDrawColor;
                                                                                                    RecyclerView rcDrawColor = (RecyclerView) ViewBinder.findChildView(root, R.id.rcDrawColor);
                                                                                                    if (rcDrawColor != null) {
                                                                                                        i = R.id.rlZoom;
                                                                                                        RelativeLayout rlZoom = (RelativeLayout) ViewBinder.findChildView(root, R.id.rlZoom);
                                                                                                        if (rlZoom != null) {
                                                                                                            i = R.id.sbPenSize;
                                                                                                            SeekBar sbPenSize = (SeekBar) ViewBinder.findChildView(root, R.id.sbPenSize);
                                                                                                            if (sbPenSize != null) {
                                                                                                                i = R.id.textinfolayout;
                                                                                                                RelativeLayout textinfolayout = (RelativeLayout) ViewBinder.findChildView(root, R.id.textinfolayout);
                                                                                                                if (textinfolayout != null) {
                                                                                                                    i = R.id.txtTotalImg;
                                                                                                                    BoldMyTextView txtTotalImg = (BoldMyTextView) ViewBinder.findChildView(root, R.id.txtTotalImg);
                                                                                                                    if (txtTotalImg != null) {

                                                                                                                        // Built only once all twenty-seven child lookups
                                                                                                                        // have returned non-null views.
                                                                                                                        binding = new DrawViews((ConstraintLayout) root, complete_anim,
                                                                                                                                completedolayout, flDrawContainer, imgBack,
                                                                                                                                imgCloseDrawColor, imgClosePenSize, imgDone, imgDrawColor,
                                                                                                                                imgNext, imgPenSize, imgPrevious, imgRedo,
                                                                                                                                imgReset, imgShare, imgShowImg, imgShowPenSize,
                                                                                                                                imgStrokeEraser, imgStrokedraw, imgSwap, imgUndo,
                                                                                                                                llDrawBottom, llDrawColor, llPenSize, rcDrawColor,
                                                                                                                                sbPenSize, textinfolayout, txtTotalImg);
                                                                                                                        setContentView((ConstraintLayout) root);
                                                                                                                        // Published before any listener below is attached,
                                                                                                                        // so listeners that read DrawActivity.instance find
                                                                                                                        // this activity.
                                                                                                                        instance = this;
                                                                                                                        // Constructed before ActivityHelper.prefs is read
                                                                                                                        // further down in this method.
                                                                                                                        new ActivityHelper(this);

                                                                                                                        // The back callback handles back presses; it is
                                                                                                                        // registered once per creation.
                                                                                                                        getBackDispatcher().addCallback(backCallback);

                                                                                                                        // An empty VmPolicy builder enables no detections
                                                                                                                        // and no penalties, so this replaces any earlier VM
                                                                                                                        // policy with one that checks nothing.
                                                                                                                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                                                                                                        isEditable = false;
                                                                                                                        // DisplayMetrics widthPixels and heightPixels give
                                                                                                                        // the current display size in pixels for this
                                                                                                                        // orientation.
                                                                                                                        DisplayMetrics displaymetrics = new DisplayMetrics();
                                                                                                                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                                                                                                                        screenWidth = displaymetrics.widthPixels;
                                                                                                                        screenHeight = displaymetrics.heightPixels;

                                                                                                                        // The intro layout gets its own DrawActivityClick
                                                                                                                        // listener, separate from the tool router shared by
                                                                                                                        // the buttons.
                                                                                                                        binding.introLayout.setOnClickListener(new DrawActivityClick());
                                                                                                                        // isUserClick is cleared before the programmatic
                                                                                                                        // imgNext click, so the click plays no sound.
                                                                                                                        isUserClick = false;
                                                                                                                        // callOnClick runs whatever listener nextButton has
                                                                                                                        // right now. At this point its tool click listener
                                                                                                                        // has not been attached yet, so this call happens
                                                                                                                        // before the setOnClickListener calls below.
                                                                                                                        // The first step starts once the canvas is laid
                                                                                                                        // out, from DrawLayoutListener.
                                                                                                                        binding.nextButton.callOnClick();
                                                                                                                        // The inout animation is started on nextButton
                                                                                                                        // straight after its programmatic click, to draw
                                                                                                                        // attention to it.
                                                                                                                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.inout);
                                                                                                                        binding.nextButton.startAnimation(animation);

                                                                                                                        // Brush size changes from the seek bar go to
                                                                                                                        // BrushSizeListener, which gets this activity.
                                                                                                                        binding.brushSizeBar.setOnSeekBarChangeListener(new BrushSizeListener(this));

                                                                                                                        // Each of the sixteen tool buttons is routed through
                                                                                                                        // a ViewClickRouter in mode 1.
                                                                                                                        binding.backButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.flipButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.doneButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.shareButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.previousButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.nextButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.eraserButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.drawButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.brushSizeButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.closeBrushSizeButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.colorButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.closeColorButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.undoButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.redoButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.resetButton.setOnClickListener(getToolClickListener());
                                                                                                                        binding.resetZoomButton.setOnClickListener(getToolClickListener());

                                                                                                                        // The PathView fit offsets and maximum path size are
                                                                                                                        // statics, so they are zeroed here to drop values
                                                                                                                        // left by an earlier pattern before a new one is
                                                                                                                        // measured.
                                                                                                                        PathView.fitX = 0.0f;
                                                                                                                        PathView.fitY = 0.0f;
                                                                                                                        PathView.maxPathWidth = 0.0f;
                                                                                                                        PathView.maxPathHeight = 0.0f;
                                                                                                                        // The line index and the completion flag restart
                                                                                                                        // with each session, so a finished earlier drawing
                                                                                                                        // does not mark this one complete.
                                                                                                                        DrawState.lineIndex = 0;
                                                                                                                        PathView.drawingComplete = false;
                                                                                                                        // Step state a session left mid-step (or its redo list) must not carry into this one.
                                                                                                                        newStepPending = true;
                                                                                                                        // pendingPaths starts at 1, and both bitmap
                                                                                                                        // snapshots are cleared so no image from an earlier
                                                                                                                        // session is reused.
                                                                                                                        DrawState.pendingPaths = 1;
                                                                                                                        DrawState.snapshot = DrawState.combinedSnapshot = null;
                                                                                                                        // Clearing the undone paths means redo has nothing
                                                                                                                        // to restore at the start.
                                                                                                                        LineDraw.undonePaths.clear();

                                                                                                                        // Inflated with no parent, so it has no layout
                                                                                                                        // params of its own. addView gives it defaults, and
                                                                                                                        // setLayoutParams then replaces them with
                                                                                                                        // wrap-content centred in the container.
                                                                                                                        drawView = getLayoutInflater().inflate(R.layout.content_draw_view, null);
                                                                                                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                                                                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                                                                                FrameLayout.LayoutParams.WRAP_CONTENT);
                                                                                                                        layoutParams.gravity = Gravity.CENTER;
                                                                                                                        binding.drawContainer.addView(drawView);
                                                                                                                        drawView.setLayoutParams(layoutParams);

                                                                                                                        // upperImage, the layouts, pathView, penView,
                                                                                                                        // hintPenView and backgroundImage come from the
                                                                                                                        // inflated content view, not from the activity
                                                                                                                        // binding.
                                                                                                                        upperImage = drawView.findViewById(R.id.upparimage);
                                                                                                                        drawLayout = drawView.findViewById(R.id.rlDraw);
                                                                                                                        RelativeLayout rlDraw2 = drawView.findViewById(R.id.rlDraw2);
                                                                                                                        zoomContainer = drawView.findViewById(R.id.ll_zoom_contain);

                                                                                                                        pathView = drawView.findViewById(R.id.pathView);
                                                                                                                        penView = drawView.findViewById(R.id.penView);
                                                                                                                        hintPenView = drawView.findViewById(R.id.hintPenView);
                                                                                                                        backgroundImage = drawView.findViewById(R.id.imgBackground);


                                                                                                                        boolean isOnPaper;
                                                                                                                        String paintPath;
                                                                                                                        // isOnPaper defaults to false when the intent does
                                                                                                                        // not carry the extra.
                                                                                                                        isOnPaper = getIntent().getBooleanExtra("isOnPaper", false);

                                                                                                                        // The saved drawing for this pattern lives at
                                                                                                                        // files/Saved Draw/<clothPosition>/DRAW.png under the
                                                                                                                        // app's internal storage.
                                                                                                                        paintPath = getFilesDir() + "/Saved Draw/" + DrawState.clothPosition + "/DRAW.png";
                                                                                                                        // A fresh start happens if any one of three things
                                                                                                                        // holds: paper mode, no saved file, or pathIndex 0.
                                                                                                                        // For example, edit mode with DRAW.png present but
                                                                                                                        // pathIndex 0 still starts fresh and resets
                                                                                                                        // currentStep to 0. Only edit mode with an existing
                                                                                                                        // file and a non-zero pathIndex restores the
                                                                                                                        // drawing.
                                                                                                                        if (isOnPaper || !new File(paintPath).exists() || DrawState.pathIndex == 0) {
                                                                                                                            hasSavedDraw = false;
                                                                                                                            DrawState.pathIndex = 0;
                                                                                                                            upperImage.setVisibility(View.GONE);
                                                                                                                            DrawState.currentStep = 0;
                                                                                                                        } else {
                                                                                                                            // In the restore branch currentStep is left as
                                                                                                                            // DrawState already holds it, so the step counter
                                                                                                                            // can resume partway through.
                                                                                                                            hasSavedDraw = true;
                                                                                                                            upperImage.setVisibility(View.VISIBLE);

                                                                                                                            // This rebuilds the same path as paintPath above.
                                                                                                                            File imgFile = new File(getFilesDir() + "/Saved Draw/" + DrawState.clothPosition + "/DRAW.png");
                                                                                                                            // decodeFile returns null if the file can't be
                                                                                                                            // decoded, and setImageBitmap(null) then leaves
                                                                                                                            // upperImage empty.
                                                                                                                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                                                                                                            upperImage.setImageBitmap(bitmap);
                                                                                                                        }
                                                                                                                        opacityImage = drawView.findViewById(R.id.imgOpacity);
                                                                                                                        // paintView and paintLayout are looked up after the
                                                                                                                        // fresh-or-restore choice but before any code below
                                                                                                                        // uses them.
                                                                                                                        paintView = drawView.findViewById(R.id.paintView);
                                                                                                                        paintLayout = drawView.findViewById(R.id.rlPaint);
                                                                                                                        // Each session starts in draw mode, not erase mode.
                                                                                                                        LineDraw.eraseMode = false;

                                                                                                                        // 1.0 - 29/100 gives an alpha of 0.71 for the
                                                                                                                        // overlay image.
                                                                                                                        opacityImage.setAlpha(1.0f - (29.0f / 100.0f));



                                                                                                                        imageId = getIntent().getStringExtra("image_id");

                                                                                                                        // pathView1 is a local alias of the static pathView;
                                                                                                                        // both refer to the same view.
                                                                                                                        PathView pathView1 = pathView;
                                                                                                                        // setAntiAlias(true) below sets ANTI_ALIAS_FLAG
                                                                                                                        // again.
                                                                                                                        pathView1.pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                                                                                                        // The paint draws round-capped, round-joined black
                                                                                                                        // strokes with a width taken from the view's own
                                                                                                                        // strokeWidth field.
                                                                                                                        pathView1.pathPaint.setAntiAlias(true);
                                                                                                                        pathView1.pathPaint.setFilterBitmap(true);
                                                                                                                        pathView1.pathPaint.setDither(true);
                                                                                                                        pathView1.pathPaint.setColor(Color.BLACK);
                                                                                                                        pathView1.pathPaint.setStyle(Paint.Style.STROKE);
                                                                                                                        pathView1.pathPaint.setStrokeJoin(Paint.Join.ROUND);
                                                                                                                        pathView1.pathPaint.setStrokeCap(Paint.Cap.ROUND);
                                                                                                                        pathView1.pathPaint.setStrokeWidth(pathView1.strokeWidth);
                                                                                                                        // An alpha of 140 out of 255 makes the guide strokes
                                                                                                                        // about 55 percent opaque.
                                                                                                                        pathView1.pathPaint.setAlpha(140);
                                                                                                                        pathView1.drawPathById(null);
                                                                                                                        // The old step list is emptied before it is replaced
                                                                                                                        // by the pattern for this image id.
                                                                                                                        DrawState.steps.clear();
                                                                                                                        // Integer.parseInt throws NumberFormatException when
                                                                                                                        // imageId is null or not a decimal integer.
                                                                                                                        DrawState.steps = DrawPatternTable.getPattern(Integer.parseInt(imageId));
                                                                                                                        DrawState.canvasBitmap = null;
                                                                                                                        // getSize writes the display size into the new
                                                                                                                        // Point, which is assigned to screenSize in the same
                                                                                                                        // expression.
                                                                                                                        getWindowManager().getDefaultDisplay().getSize(screenSize = new Point());

                                                                                                                        // The canvas size is fixed rather than derived from
                                                                                                                        // the screen.
                                                                                                                        canvasWidth = 1150;
                                                                                                                        canvasHeight = 590;

                                                                                                                        // stepCount is the total number of steps in the
                                                                                                                        // loaded pattern, matching the denominator shown in
                                                                                                                        // stepText.
                                                                                                                        stepCount = DrawState.steps.size();
                                                                                                                        // An ARGB_8888 bitmap uses 4 bytes per pixel, so
                                                                                                                        // 1150 x 590 x 4 = 2,714,000 bytes, about 2.7 MB.
                                                                                                                        DrawState.canvasBitmap = Bitmap.createBitmap(canvasWidth,canvasHeight,Bitmap.Config.ARGB_8888);

                                                                                                                        // Strokes from an earlier session are cleared before
                                                                                                                        // any drawing can happen.
                                                                                                                        LineDraw.strokes.clear();
                                                                                                                        // The zoom container's current pivot, scale,
                                                                                                                        // translation and rotation are captured as the
                                                                                                                        // baseline transform that reset-zoom restores;
                                                                                                                        // they are read before the zoom touch
                                                                                                                        // listener is attached so they reflect the untouched
                                                                                                                        // state.
                                                                                                                        initialPivotX = zoomContainer.getPivotX();
                                                                                                                        initialPivotY = zoomContainer.getPivotY();

                                                                                                                        initialScaleX = zoomContainer.getScaleX();
                                                                                                                        initialScaleY = zoomContainer.getScaleY();

                                                                                                                        initialTranslationX = zoomContainer.getTranslationX();
                                                                                                                        initialTranslationY = zoomContainer.getTranslationY();

                                                                                                                        initialRotation = zoomContainer.getRotation();
                                                                                                                        initialRotationX = zoomContainer.getRotationX();
                                                                                                                        initialRotationY = zoomContainer.getRotationY();

                                                                                                                        // On a fresh start currentStep is 0, so a pattern of
                                                                                                                        // 12 steps shows "0/12".
                                                                                                                        binding.stepText.setText(DrawState.currentStep + "/" + DrawState.steps.size());
                                                                                                                        // clothName is read after the step counter is set
                                                                                                                        // and is not used anywhere in onCreate.
                                                                                                                        clothName = getIntent().getStringExtra("data");

                                                                                                                        colors = new ArrayList();
                                                                                                                        // Each int from the draw_colors array is autoboxed
                                                                                                                        // to an Integer as it is added to the list.
                                                                                                                        for (int color : getResources().getIntArray(R.array.draw_colors)) {
                                                                                                                            colors.add(color);
                                                                                                                        }
                                                                                                                        // Five columns per row, so for example 12 colours
                                                                                                                        // fill three rows, the last holding two.
                                                                                                                        binding.colorList.setLayoutManager(new GridLayoutManager(this, 5));
                                                                                                                        binding.colorList.setAdapter(new DrawingListAdapter(this));
                                                                                                                        // nextButton is disabled only when the
                                                                                                                        // "isShowInstruction1" preference is explicitly
                                                                                                                        // false; a missing preference counts as true and
                                                                                                                        // leaves it enabled.
                                                                                                                        if (!ActivityHelper.prefs.getBoolean("isShowInstruction1", true)) {
                                                                                                                            binding.nextButton.setEnabled(false);
                                                                                                                        }
                                                                                                                        // Work that needs the measured drawContainer is
                                                                                                                        // deferred to DrawLayoutListener mode 0, which runs
                                                                                                                        // on a global layout pass.
                                                                                                                        binding.drawContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DrawLayoutListener(this,0));

                                                                                                                        // Attached only after the baseline transform was
                                                                                                                        // read, so no gesture could have changed
                                                                                                                        // zoomContainer before then.
                                                                                                                        zoomTouchListener = new ZoomTouchListener();
                                                                                                                        zoomContainer.setOnTouchListener(zoomTouchListener);

                                                                                                                        // The previous button starts hidden whichever mode
                                                                                                                        // is chosen below.
                                                                                                                        binding.previousButton.setVisibility(View.GONE);

                                                                                                                        // Paper mode is view-only: the paint view is
                                                                                                                        // disabled and hidden, drawing tools are hidden and
                                                                                                                        // only the reset-zoom button remains. Otherwise
                                                                                                                        // painting is enabled and zoom-out is allowed down
                                                                                                                        // to 0.2x.
                                                                                                                        if (isOnPaper) {
                                                                                                                            // In paper mode minScale is left at
                                                                                                                            // ZoomTouchListener's own default, as only edit mode
                                                                                                                            // lowers it.
                                                                                                                            isEditable = false;
                                                                                                                            binding.doneButton.setVisibility(View.GONE);
                                                                                                                            paintView.setEnabled(false);
                                                                                                                            paintView.invalidate();
                                                                                                                            paintView.setVisibility(View.GONE);
                                                                                                                            binding.flipButton.setVisibility(View.GONE);
                                                                                                                            binding.resetZoomButton.setVisibility(View.VISIBLE);
                                                                                                                            // Hiding actionLayout removes the drawing tools, so
                                                                                                                            // only zooming and the reset-zoom button stay
                                                                                                                            // usable.
                                                                                                                            binding.actionLayout.setVisibility(View.GONE);

                                                                                                                        } else {
                                                                                                                            // Edit mode shows the action bar and done button and
                                                                                                                            // hides both the flip and reset-zoom buttons.
                                                                                                                            binding.actionLayout.setVisibility(View.VISIBLE);
                                                                                                                            isEditable = true;
                                                                                                                            zoomTouchListener.minScale = 0.2f;
                                                                                                                            binding.doneButton.setVisibility(View.VISIBLE);
                                                                                                                            binding.flipButton.setVisibility(View.GONE);
                                                                                                                            binding.resetZoomButton.setVisibility(View.GONE);
                                                                                                                            paintView.setVisibility(View.VISIBLE);

                                                                                                                            paintView.setEnabled(true);
                                                                                                                            // The cursor is shown again here because saveImage
                                                                                                                            // hides it and the flag lives on the shared
                                                                                                                            // paintView.
                                                                                                                            paintView.cursorHidden = false;
                                                                                                                            paintView.invalidate();

                                                                                                                        }

                                                                                                                        // The early return is the only way to finish
                                                                                                                        // normally; reaching the code after the nested ifs
                                                                                                                        // means a required view was missing.
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID held in i into its resource name, so the message shows
        // which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }



    @Override
    public final void onDestroy() {
        // Clears the static instance, then deletes the files directly inside the app's temp folder
        // under the first external media directory and inside files/step. Only the top level of
        // each folder is deleted, and File.delete fails silently on non-empty subfolders. Any
        // exception, such as from a missing media directory, is caught and ignored.
        super.onDestroy();
        // Once this is cleared, code that reads DrawActivity.instance sees null until another
        // activity is created.
        instance = null;
        try {
            // Index 0 is the first external media directory; the temp folder is <that
            // dir>/<app_name>/temp.
            File file = new File(getExternalMediaDirs()[0].getAbsolutePath());
            File file2 = new File(file.getAbsolutePath() + "/" + getString(R.string.app_name) + "/temp");
            if (file2.exists()) {
                for (String file22 : file2.list()) {
                    new File(file2, file22).delete();
                }
            }
            // The step folder is emptied only when it exists and is a directory.
            File file3 = new File(getFilesDir(), "step");
            if (file3.exists() && file3.isDirectory()) {
                for (String file4 : file3.list()) {
                    new File(file3, file4).delete();
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onPause() {
        // Stops and releases the shared PathView sound player only while it is playing; a player
        // that exists but is not playing stays as it is. The field is nulled so later code can
        // tell no player is active.
        super.onPause();
        try {
            if (PathView.soundPlayer != null && PathView.soundPlayer.isPlaying()) {
                PathView.soundPlayer.stop();
                // release comes after stop and before the field is nulled, so the player's
                // resources are freed before its reference is dropped.
                PathView.soundPlayer.release();
                PathView.soundPlayer = null;
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new interstitial request is made on every resume, and the result goes to
        // ActivityAdCallback mode 0 with this activity.
        AdRequestBuilder builder = new AdRequestBuilder();
        AdRequestWrapper wrapper = new AdRequestWrapper(builder);
        InterstitialAd.load(this, getString(R.string.ad_interstitial), wrapper, new ActivityAdCallback(this,0));
    }

    @Override
    public final void onStop() {
        // Does the same stop-release-null sequence as onPause; if onPause already cleared the
        // player, the null check makes this a no-op.
        super.onStop();
        try {
            if (PathView.soundPlayer != null && PathView.soundPlayer.isPlaying()) {
                PathView.soundPlayer.stop();
                PathView.soundPlayer.release();
                PathView.soundPlayer = null;
            }
        } catch (Exception ignored) {

        }
    }

}
