package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.R;

/**
 * Rate-on-exit for the home screen. The home screen's back callback (OnBackPressedDispatcher kind 1)
 * fills these fields from the "app_rater" preferences and calls showRateDialog when the counters say
 * so. "Rate" opens the store page and stores do_not_show_again, after which back on home leaves at
 * once; "Exit" leaves the app.
 */
public final class AppRater {

    public static Activity activity;
    public static int totalLaunchCount;
    public static int rateCount;
    public static long launchDateTime;
    /** Days counted in this process; not stored. */
    public static int dayCount;

    private AppRater() {
    }

    public static void showRateDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.btnRateNow).setOnClickListener(v -> {
            activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE).edit().putBoolean("do_not_show_again", true).commit();
            dialog.dismiss();
            // Coming back from the store skips one app-open ad.
            BaseActivity.skipAppOpenAd = true;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        dialog.findViewById(R.id.btnRateExit).setOnClickListener(v -> {
            dialog.dismiss();
            BaseActivity.skipAppOpenAd = true;
            activity.finishAffinity();
        });
        dialog.show();
    }
}
