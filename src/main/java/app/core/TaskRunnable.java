/*
 * Runs one of several unrelated jobs chosen by kind, casting target and argument to the types that
 * job needs. Kind 0 runs one SerialExecutor task, 1 delivers a loaded Typeface, 3 logs and throws
 * a fragment policy violation, and 4 schedules a delayed ProfileTask. Kinds 5 to 7 do file work
 * for an activity, then post an ActionRunnable to the handler passed as argument. Kind 2 and every
 * unlisted kind set a decoded bitmap as the drawing background.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.backpress.ActionRunnable;
import app.draw.DrawState;
import app.profile.AsyncHandlers;
import app.profile.ProfileTask;
import app.strictmode.PolicyViolation;
import app.strictmode.StrictModeConfig;
import app.strictmode.StrictPolicy;
import kotlin.jvm.internal.Intrinsics;
import holder.PathViewHolder;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.MyDrawingActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.SelectionListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = kind;
        Object arg = argument;
        Object owner = target;
        switch (i) {
            // The finally block makes drainNext run even when the task throws, so the serial queue
            // moves on. The exception still propagates.
            case 0 -> {
                SerialExecutor serialExecutor = (SerialExecutor) owner;
                Runnable runnable = (Runnable) arg;
                serialExecutor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.drainNext();
                }
            }
            case 1 -> {
                TypefaceCallback callback = (TypefaceCallback) owner;
                callback.onTypefaceLoaded((Typeface) arg);
            }
            case 3 -> {
                StrictPolicy policy = StrictModeConfig.defaultPolicy;
                PolicyViolation violation = (PolicyViolation) arg;
                // Throws NullPointerException at once if the violation argument is null.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + ((String) owner), violation);
                // Rethrowing makes the violation an uncaught exception on whatever thread runs
                // this, which is what PENALTY_DEATH asks for.
                throw violation;
            }
            case 4 -> {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) owner;
                Context context = (Context) arg;
                // API 28 and up get an async main-looper handler from AsyncHandlers; older
                // versions get a plain one.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random extra is 0 to 999 ms and the task runs
                // 5000 to 5999 ms later. A draw of 420 gives 5420 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ProfileTask(context, 0), delay + 5000);
            }
            case 5 -> {
                boolean skipAppOpenAd2 = BaseActivity.skipAppOpenAd;
                BaseActivity activity = (BaseActivity) owner;
                Handler handler1 = (Handler) arg;
                try {
                    // Deletes the cloths folder and extracts the assets again. Any exception is
                    // swallowed, so the post below still happens when this fails.
                    BaseActivity.deleteRecursively(new File(activity.getFilesDir(), "/cloths"));
                    activity.extractClothsAssets();
                } catch (Exception ignored) {
                }
                handler1.post(new ActionRunnable(7, activity));
            }
            case 6 -> {
                int index = MyDrawingActivity.currentIndex;
                MyDrawingActivity activity = (MyDrawingActivity) owner;
                Handler handler2 = (Handler) arg;
                // Points at the folder named after the app inside the first external media
                // directory.
                String draw_Path = activity.getExternalMediaDirs()[0].getAbsolutePath() + "/" +
                        activity.getResources().getString(R.string.app_name);
                // Both lists are cleared and refilled together, so each kept path has one false
                // selection flag at the same index.
                activity.paths.clear();
                activity.selections.clear();
                File directory = new File(draw_Path);
                if (directory.exists()) {
                    String[] children = directory.list();
                    // File.list returns null when the folder cannot be read, and requireNonNull
                    // then throws instead of looping.
                    for (String child : Objects.requireNonNull(children)) {
                        File filePath = new File(directory.getPath() + "/" + child);
                        // Files whose names contain "temp" are left out.
                        if (!filePath.getName().contains("temp")) {
                            activity.paths.add(filePath.getPath());
                            activity.selections.add(false);
                        }
                    }
                }
                handler2.post(new ActionRunnable(9, activity));
            }
            case 7 -> {
                SelectionListActivity selectionListActivity = (SelectionListActivity) owner;
                Handler handler3 = (Handler) arg;
                SelectionListActivity selectionList = SelectionListActivity.instance;
                selectionListActivity.getClass();
                // Names and ids are parallel lists of 19 entries. Id 3 is skipped, so from "Men
                // Capri" on the id is one more than the list position: index 3 holds id 4.
                selectionListActivity.clothNames.clear();
                selectionListActivity.clothIds = new ArrayList<>();
                selectionListActivity.clothNames.add("Peplum Dress");
                selectionListActivity.clothIds.add(0);
                selectionListActivity.clothNames.add("Blazer");
                selectionListActivity.clothIds.add(1);
                selectionListActivity.clothNames.add("Round Cap");
                selectionListActivity.clothIds.add(2);
                selectionListActivity.clothNames.add("Men Capri");
                selectionListActivity.clothIds.add(4);
                selectionListActivity.clothNames.add("T-Shirt");
                selectionListActivity.clothIds.add(5);
                selectionListActivity.clothNames.add("Shirt");
                selectionListActivity.clothIds.add(6);
                selectionListActivity.clothNames.add("Socks");
                selectionListActivity.clothIds.add(7);
                selectionListActivity.clothNames.add("Shorts");
                selectionListActivity.clothIds.add(8);
                selectionListActivity.clothNames.add("Pant");
                selectionListActivity.clothIds.add(9);
                selectionListActivity.clothNames.add("Jeans Pant");
                selectionListActivity.clothIds.add(10);
                selectionListActivity.clothNames.add("Blue Dress");
                selectionListActivity.clothIds.add(11);
                selectionListActivity.clothNames.add("Skirt");
                selectionListActivity.clothIds.add(12);
                selectionListActivity.clothNames.add("Classic Suit");
                selectionListActivity.clothIds.add(13);
                selectionListActivity.clothNames.add("Bridal Suit");
                selectionListActivity.clothIds.add(14);
                selectionListActivity.clothNames.add("Skirt Midi");
                selectionListActivity.clothIds.add(15);
                selectionListActivity.clothNames.add("Bodycon Dress");
                selectionListActivity.clothIds.add(16);
                selectionListActivity.clothNames.add("Off Shoulder");
                selectionListActivity.clothIds.add(17);
                selectionListActivity.clothNames.add("Sweater");
                selectionListActivity.clothIds.add(18);
                selectionListActivity.clothNames.add("Winter Jacket");
                selectionListActivity.clothIds.add(19);
                ArrayList<Integer> drawClothsCreated = new ArrayList<>(selectionListActivity.clothIds.size());
                drawClothsCreated.addAll(selectionListActivity.clothIds);
                selectionListActivity.thumbnails = new ArrayList<>();
                // Always adds exactly 20 thumbnails, one per slot from 0 to 19. Thumbnails are
                // therefore indexed by id, not by list position, and slot 3 has no matching name.
                for (int slot = 0; slot < 20; slot++) {
                    if (new File(selectionListActivity.getFilesDir() + "/Saved Draw/" + slot + "/DRAW.png").exists()) {
                        try {
                            // decodeFile returns null for a file it cannot decode; getHeight then
                            // throws and the slot gets null.
                            Bitmap bmp = BitmapFactory.decodeFile(selectionListActivity.getFilesDir() + "/Saved Draw/" + slot + "/DRAW.png");
                            int bmpH = bmp.getHeight();
                            int bmpW = bmp.getWidth();
                            // bounding box of the non-transparent pixels
                            int left = 0, top = 0, bottom = 0, right = 0;
                            // Scans columns from the left and stops at the first pixel whose value
                            // is not 0, meaning not fully transparent black.
                            outer:
                            for (int x = 0; x < bmpW && left == 0; x++) {
                                for (int y = 0; y < bmpH; y++) {
                                    if (bmp.getPixel(x, y) != 0) {
                                        left = x;
                                        break outer;
                                    }
                                }
                            }
                            // Same scan, starting from the rightmost column and moving inward.
                            outer:
                            for (int x = bmpW - 1; x >= 0 && right == 0; x--) {
                                for (int y = 0; y < bmpH; y++) {
                                    if (bmp.getPixel(x, y) != 0) {
                                        right = x;
                                        break outer;
                                    }
                                }
                            }
                            // Scans rows from the top, checking each one across its full width.
                            outer:
                            for (int y = 0; y < bmpH && top == 0; y++) {
                                for (int x = 0; x < bmpW; x++) {
                                    if (bmp.getPixel(x, y) != 0) {
                                        top = y;
                                        break outer;
                                    }
                                }
                            }
                            // Scans rows from the bottom upward.
                            outer:
                            for (int y = bmpH - 1; y >= 0 && bottom == 0; y--) {
                                for (int x = 0; x < bmpW; x++) {
                                    if (bmp.getPixel(x, y) != 0) {
                                        bottom = y;
                                        break outer;
                                    }
                                }
                            }
                            // crop to the box (its bounds inclusive) and store at half size
                            bmp = Bitmap.createBitmap(bmp, left, top, right-left+1, bottom-top+1);
                            // Example: content spanning x 100 to 500 and y 50 to 450 is cut to 401
                            // by 401, then stored at 200 by 200. A zero width or height in either
                            // step throws and is caught, storing null, as happens for a blank
                            // drawing (cut to 1 by 1, then scaled to 0 by 0).
                            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth()/2, bmp.getHeight()/2, false);
                            selectionListActivity.thumbnails.add(bmp);
                        } catch (Exception e) {
                            selectionListActivity.thumbnails.add(null);
                        }
                    } else {
                        selectionListActivity.thumbnails.add(null);
                    }
                }
                // Posted only after all 20 slots have a bitmap or null.
                handler3.post(new ActionRunnable(10, selectionListActivity));
            }
            default -> {
                // Keeps the bitmap in DrawState.snapshot and shows it in the static DrawActivity
                // background view. Touching that view requires the main thread.
                PathViewHolder pathViewHolder = (PathViewHolder) owner;
                Bitmap decodedBitmap = (Bitmap) arg;
                pathViewHolder.getClass();
                DrawState.snapshot = decodedBitmap;
                DrawActivity.backgroundImage.setImageBitmap(decodedBitmap);
            }
        }
    }
}
