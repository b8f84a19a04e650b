package com.minedor.clothsdrawstepbystep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.TaskRunnable;
import app.draw.listeners.ViewClickRouter;
import compat.BaseActivity2;
import helpers.ActivityHelper;
import navigation.ActivityDelegate;
import views.SelectionListViews;

/**
 * "Pick a cloth": a two-column grid of the cloths with their progress. TaskRunnable 7 fills the
 * lists in the background and posts ActionRunnable 10, which sets the grid's adapter.
 */
public class SelectionListActivity extends BaseActivity2 {
    public static SelectionListActivity instance;
    public static Context context;

    public SelectionListViews binding;
    /** Cloth names, passed on as the "data" extra. */
    public final ArrayList<String> clothNames = new ArrayList<>();
    public ArrayList<Integer> clothIds = new ArrayList<>();
    /** One slot per cloth: the saved drawing, or null. */
    public ArrayList<Bitmap> thumbnails = new ArrayList<>();
    /** Steps of each cloth (the same values as DrawActivity.stepTotals). */
    public final int[] stepTotals = {9, 33, 22, 12, 13, 28, 26, 27, 20, 19, 17, 11, 21, 18, 12, 7, 12, 11, 31};
    public long lastClickTime;
    /** The on-screen / on-paper chooser. */
    public Dialog dialog;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        binding = SelectionListViews.inflate(getLayoutInflater());
        setContentView(binding.root);
        new ActivityHelper(this);
        getBackDispatcher().addCallback(new ActivityDelegate(this, true, 6));
        binding.backButton.setOnClickListener(new ViewClickRouter(6, this));
        loadList();
    }

    /** Progress and badges change after a drawing is saved, so the list is rebuilt on return. */
    @Override
    protected void onRestart() {
        super.onRestart();
        binding.itemList.setAdapter(null);
        loadList();
    }

    private void loadList() {
        progressDialog = new ProgressDialog(this, R.style.DimAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(this, 7, new Handler(Looper.getMainLooper())));
        executor.shutdown();
    }
}
