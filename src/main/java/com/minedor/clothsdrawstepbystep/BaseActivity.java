/*
 * Runs the home screen. onCreate inflates the layout, checks that every required child view
 * exists, binds them into HomeViews, shows or hides a bottom native ad, and wires up the back
 * callback and the three menu buttons. On a run where the setAllAssetsSave preference is not yet
 * true, it shows a non-cancelable progress dialog and hands a TaskRunnable, with a main-thread
 * Handler, to a one-thread executor. extractClothsAssets copies the bundled cloths.zip into the
 * app's files directory through saveStreamToFilesZip and then unpacks it there. Every onResume
 * empties the temp folder under the first external media directory, and notification permission is
 * asked for through a toast or a settings dialog.
 */
package com.minedor.clothsdrawstepbystep;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.hm;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.internal.ads.pk;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import net.lingala.zip4j.ZipFile;

import net.lingala.zip4j.exception.ZipException;

import nativeads.LoadedNativeAd;

import compat.BaseActivity2;
import app.core.TaskRunnable;

import app.draw.listeners.ViewClickRouter;
import app.draw.listeners.DialogNoOpClick;
import app.draw.listeners.ErrorReporter;
import app.draw.listeners.NativeAdLoadedListener;
import app.draw.listeners.OpenSettingsClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import holder.PathViewHolder;

import video.VideoConfig;

import adrequest.AdLoaderBuilder;
import adrequest.AdRequestBuilder;
import adrequest.AdRequestWrapper;
import adrequest.NativeAdLoader;

import helpers.ActivityHelper;

import adbinder.AdListenerParcel;
import adbinder.AdLoaderBinder;
import adbinder.VideoOptionsParcel;

import views.HomeViews;
import views.ViewBinder;

import navigation.ActivityDelegate;

import adlog.AdLogger;

import androidx.core.app.ActivityCompat;

import permissions.PermissionDispatcher;

public class BaseActivity extends BaseActivity2 {
    public long lastClickTime = 0L;
    public boolean clickGuardOff = false;

    public boolean clickSoundOn = true;

    /**
     * Works depth first, so a directory's children are deleted before the directory itself, which
     * can only be removed once it is empty. A plain file is deleted directly, and the boolean
     * results of delete are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);

        file.delete();
    }

    /**
     * Built with this activity and registered with the back dispatcher in onCreate.
     */
    public final ActivityDelegate backCallback = new ActivityDelegate(this, true, 1);
    /**
     * Stays null unless the first-run branch of onCreate runs, and nothing in this class dismisses
     * it.
     */
    public ProgressDialog loadingDialog;

    public LoadedNativeAd nativeAd;

    /**
     * Copies the archive out of the APK assets, then extracts every entry relative to the files
     * directory. Errors are only logged, so the caller cannot tell whether anything was unpacked.
     */
    public final void extractClothsAssets() {

        AssetManager assetManager = getAssets();

        try {
            // open throws IOException if the asset is missing, and that exception lands in the
            // outer catch.
            File clothsFile = saveStreamToFilesZip(assetManager.open("cloths.zip"));

            try {
                ZipFile zipFile = new ZipFile(clothsFile);
                // An encrypted archive is turned into a ZipException before extraction starts, so
                // it ends in the inner catch with nothing extracted.
                if (zipFile.isEncrypted()) {
                    throw new ZipException("cloths.zip is encrypted and no password is known");
                }
                zipFile.extractAll(getFilesDir() + "/");
            } catch (ZipException e1) {
                Log.e("error", e1.getMessage());
            }
        } catch (IOException e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Writes the stream to files/cloths.zip in 1 KB chunks, overwriting any earlier copy, and
     * returns that file, or null (and no partial copy) on any I/O error.
     */
    public final File saveStreamToFilesZip(InputStream inputStream) {
        // The path is fixed, so each call overwrites the same file.
        File f = new File(getFilesDir() + "/cloths.zip");
        // Both streams are closed on success and after an exception alike.
        try (inputStream; OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset is written in chunks of 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return f;
        } catch (IOException e) {
            Log.e("error", e.getMessage());
        }
        // This line is reached only after an exception, and it removes any partly written copy.
        f.delete();
        return null;
    }



    public HomeViews binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstraintLayout root;
        View view = getLayoutInflater().inflate(R.layout.activity_base, null, false);
        // id always holds the ID of the view currently being looked up. When a lookup returns null
        // the nested ifs fall through, and the exception below names that view. For example, if
        // imgMore is absent, id is still R.id.imgMore and the message reports it.
        int id = R.id.bottomads;
        LinearLayout bottomads = (LinearLayout) ViewBinder.findChildView(view, R.id.bottomads);
        if (bottomads != null) {
            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = (FrameLayout) ViewBinder.findChildView(view, R.id.fl_adplaceholder);
            if (flAdplaceholder != null) {
                id = R.id.imgLearn;
                ImageView imgLearn = (ImageView) ViewBinder.findChildView(view, R.id.imgLearn);
                if (imgLearn != null) {
                    id = R.id.imgMore;
                    ImageView imgMore = (ImageView) ViewBinder.findChildView(view, R.id.imgMore);
                    if (imgMore != null) {
                        id = R.id.imgMyDrawing;
                        ImageView imgMyDrawing = (ImageView) ViewBinder.findChildView(view, R.id.imgMyDrawing);
                        if (imgMyDrawing != null) {
                            id = R.id.tv_nativeexit;
                            LinearLayout tvNativeexit = (LinearLayout) ViewBinder.findChildView(view, R.id.tv_nativeexit);
                            if (tvNativeexit != null) {
                                binding = new HomeViews((ConstraintLayout) view, bottomads, flAdplaceholder, imgLearn, imgMore, imgMyDrawing,
                                        tvNativeexit);
                                root = binding.root;
                                setContentView(root);

                                // The instance is not kept. The static ActivityHelper members read
                                // below, shouldShowAds and prefs, are used only after this
                                // construction.
                                new ActivityHelper(this);

                                if (ActivityHelper.shouldShowAds(this)) {
                                    binding.bottomAds.setVisibility(View.VISIBLE);

                                    // Bottom native ad; its videos start muted
                                    AdLoaderBuilder builder = new AdLoaderBuilder(this, getString(R.string.native_ads_id_bottom));
                                    // The listener, the native options and the ad listener are all
                                    // set on this binder before build() and load() are called.
                                    AdLoaderBinder loaderBinder = builder.binder;
                                    NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
                                    try {
                                        loaderBinder.addNativeAdListener(new hm(1, loadedListener));
                                    } catch (RemoteException e) {
                                        AdLogger.logFailure("Failed to add google native ad listener", e);
                                    }
                                    VideoConfig videoConfigBuilder = new VideoConfig();
                                    videoConfigBuilder.startMuted = true;
                                    // The second VideoConfig is built from the first one, so it
                                    // carries startMuted set to true into the options parcel.
                                    VideoConfig videoConfig = new VideoConfig(videoConfigBuilder);
                                    try {
                                        loaderBinder.setNativeAdOptions(new pk(4, false, -1, false, 1,
                                                new VideoOptionsParcel(videoConfig), false, 0, 0, false, 0));
                                    } catch (RemoteException e) {
                                        AdLogger.logFailure("Failed to specify native ad options", e);
                                    }
                                    ErrorReporter adListener = new ErrorReporter();
                                    try {
                                        loaderBinder.setAdListener(new AdListenerParcel(adListener));
                                    } catch (RemoteException e) {
                                        AdLogger.logFailure("Failed to set AdListener.", e);
                                    }
                                    NativeAdLoader adLoader = builder.build();

                                    AdRequestBuilder requestBuilder = new AdRequestBuilder();
                                    // The builder has no settings added, so the request goes out
                                    // with its defaults.
                                    adLoader.load(new AdRequestWrapper(requestBuilder));

                                } else {
                                    // GONE, unlike INVISIBLE, also removes the space the ad bar
                                    // would take up.
                                    binding.bottomAds.setVisibility(View.GONE);
                                }

                                // Back presses are handed to backCallback for as long as this
                                // activity is alive.
                                getBackDispatcher().addCallback(backCallback);

                                // Screen metrics are read here but not used further
                                {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                }

                                {
                                    DisplayMetrics sizeMetric = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(sizeMetric);
                                    getWindowManager().getDefaultDisplay().getRealMetrics(sizeMetric);
                                }

                                new ActivityHelper(this);

                                // The three buttons each get their own ViewClickRouter, built with
                                // identical arguments.
                                binding.moreButton.setOnClickListener(new ViewClickRouter(0, this));

                                binding.learnButton.setOnClickListener(new ViewClickRouter(0, this));

                                binding.myDrawingButton.setOnClickListener(new ViewClickRouter(0, this));

                                // An absent key reads as false, so a fresh install takes this
                                // branch. This method never sets the key to true.
                                if (!ActivityHelper.prefs.getBoolean("setAllAssetsSave", false)) {
                                    loadingDialog = new ProgressDialog(this, R.style.DimAlertDialog);
                                    loadingDialog.setMessage("Loading data...");
                                    // Being non-cancelable, the dialog cannot be dismissed by back
                                    // or outside taps while the task runs.
                                    loadingDialog.setCancelable(false);
                                    loadingDialog.show();

                                    // A new executor is created on each creation that needs it and
                                    // shut down once its one task has run.
                                    ExecutorService executor = Executors.newSingleThreadExecutor();
                                    // A Handler on the main looper lets the background task post
                                    // work back to the UI thread.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    executor.execute(new TaskRunnable(BaseActivity.this, 5, handler));
                                    // shutdown does not cancel the task already queued. The task
                                    // still runs to completion, and then the thread ends.
                                    executor.shutdown();
                                }

                                // Returning here skips the missing-view exception below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AlertDialog permissionDialog;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PathViewHolder(7));

    /**
     * Below API 33, showRationale is false and the settings dialog is shown. On API 33 and above,
     * a true rationale flag produces only a toast. This method does not launch permissionLauncher
     * itself.
     */
    public final void requestNotificationPermission() {
        int i = Build.VERSION.SDK_INT;
        String permission = "android.permission.POST_NOTIFICATIONS";
        boolean showRationale;
        if (i < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(permission, permission)) {
            showRationale = false;
        } else {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (showRationale) {
            Toast.makeText(this, "Please allow the permission", Toast.LENGTH_SHORT).show();
        } else {
            // Any dialog still on screen is dismissed first, so only one permission dialog is
            // visible at a time.
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DimAlertDialog);
            builder.setMessage("Please allow the permission to get notification from app.");
            OpenSettingsClickListener settingsListener = new OpenSettingsClickListener(this);
            builder.setPositiveButton("Open settings", settingsListener);
            DialogNoOpClick laterListener = new DialogNoOpClick();
            builder.setNegativeButton("Later", laterListener);
            permissionDialog = builder.create();
            // Not cancelable, so the user has to pick Open settings or Later.
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Clears the temporary files in the app's media folder
        try {
            File[] mediaDirs = getExternalMediaDirs();
            File mediaDir = new File(mediaDirs[0].getAbsolutePath());
            File tempDir = new File(mediaDir.getAbsolutePath() + "/" + getString(R.string.app_name) + "/temp");
            if (tempDir.exists()) {
                String[] children = tempDir.list();
                for (String name : children) {
                    new File(tempDir, name).delete();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, and then the result is forwarded to PermissionDispatcher.
        PermissionDispatcher.dispatchResult(requestCode, permissions, grantResults);
    }


    /**
     * A one-shot flag that MyApplication.onStart reads and clears, which skips a single app-open
     * ad.
     */
    public static boolean skipAppOpenAd;
}
