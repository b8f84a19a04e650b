package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.minedor.clothsdrawstepbystep.R;

public class ActivityHelper {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public ActivityHelper(Activity activity) {
        prefs = activity.getSharedPreferences("drawapp", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /** The ads come from the stand-in, which needs no network, so they are always on. */
    public static boolean shouldShowAds(Context context) {
        return true;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Plays the short click sound; a player that cannot be created is skipped. */
    public static void playClickSound(Activity activity) {
        MediaPlayer player = MediaPlayer.create(activity, R.raw.click);
        if (player == null)
            return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /** Draws the view into a new ARGB_8888 bitmap of its size (at least 1x1). */
    public static Bitmap captureBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap an ImageView shows, or a snapshot of any other view. */
    public static Bitmap getBitmap(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
                return ((BitmapDrawable) drawable).getBitmap();
        }
        return captureBitmap(view);
    }
}
