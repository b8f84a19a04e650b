package com.minedor.clothsdrawstepbystep;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adrequest.AdRequestBuilder;
import adrequest.AdRequestWrapper;
import app.core.TaskRunnable;
import app.draw.listeners.ActivityAdCallback;
import app.draw.listeners.DrawingListAdapter;
import app.draw.listeners.ViewClickRouter;
import compat.BaseActivity2;
import helpers.ActivityHelper;
import interstitial.InterstitialAd;
import navigation.ActivityDelegate;
import views.MyDrawingViews;

/**
 * "My drawings": a two-column grid of the saved PNGs, with a selection mode to share or delete
 * several. TaskRunnable 6 lists the files in the background and posts ActionRunnable 9, which
 * sorts them and sets the grid's adapter.
 */
public class MyDrawingActivity extends BaseActivity2 {
    public MyDrawingViews binding;
    public final ArrayList<String> paths = new ArrayList<>();
    /** One flag per path, true when the drawing is selected. */
    public final ArrayList<Boolean> selections = new ArrayList<>();
    public int selectedCount;
    /** False silences the click sound of the next (programmatic) cancel-selection click. */
    public boolean soundEnabled = true;
    public DrawingListAdapter adapter;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public final String fullAdsKey = "Full_ads";
    /** Read (and unused) by TaskRunnable 6; nothing writes it. */
    public static int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyDrawingViews.inflate(getLayoutInflater());
        setContentView(binding.root);
        new ActivityHelper(this);
        getBackDispatcher().addCallback(new ActivityDelegate(this, true, 3));
        ViewClickRouter router = new ViewClickRouter(2, this);
        binding.backButton.setOnClickListener(router);
        binding.selectButton.setOnClickListener(router);
        binding.cancelSelectionButton.setOnClickListener(router);
        binding.selectAllButton.setOnClickListener(router);
        binding.shareButton.setOnClickListener(router);
        binding.deleteButton.setOnClickListener(router);
        loadDrawings();
        InterstitialAd.load(this, getString(R.string.ad_interstitial), new AdRequestWrapper(new AdRequestBuilder()), new ActivityAdCallback(this, 2));
    }

    /**
     * A drawing may have been deleted in the preview meanwhile, so the list is rebuilt on return
     * (not while selecting, which would drop the selection).
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (binding.selectionToolbar.getVisibility() != android.view.View.VISIBLE) {
            loadDrawings();
        }
    }

    public void loadDrawings() {
        // The lists are refilled in the background: the grid lets go of them until ActionRunnable 9.
        binding.drawingList.setAdapter(null);
        progressDialog = new ProgressDialog(this, R.style.DimAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(this, 6, new Handler(Looper.getMainLooper())));
        executor.shutdown();
    }

    /** Shows the count and sets select-all to "clear all" (tag "1") once every drawing is selected. */
    public void updateSelectedCount() {
        binding.selectedCountText.setText(selectedCount + " Selected");
        boolean all = selectedCount > 0 && selectedCount == paths.size();
        binding.selectAllButton.setTag(all ? "1" : "0");
        binding.selectAllButton.setImageResource(all ? R.drawable.selected_all : R.drawable.unselect);
    }
}
