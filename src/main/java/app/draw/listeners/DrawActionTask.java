/*
 * Picks its action by mode when run: 0 posts a UI update to the main thread, 1 plays the
 * completion sound and 2 hides the intro and starts the step animation. Mode 3 handles a save
 * request, 4 shares the temporary image file and any other value opens the saved drawing in the
 * preview screen. Each action reads and changes state held by the activity or by static fields of
 * DrawActivity, so that state must be set up before the task runs. Modes 2 and above touch views
 * and dialogs directly, which Android allows only on the main thread.
 */
package app.draw.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.view.Window;

import views.ConfirmDialogViews;
import androidx.core.content.FileProvider;

import com.minedor.clothsdrawstepbystep.DrawActivity;
import com.minedor.clothsdrawstepbystep.PreviewActivity;
import com.minedor.clothsdrawstepbystep.R;
import com.minedor.clothsdrawstepbystep.common.BoldMyTextView;
import com.minedor.clothsdrawstepbystep.common.RegularMyTextView;

import interstitial.InterstitialAd;

/**
 * Runs one of the deferred actions of the drawing screen, chosen by mode.
 */
public final class DrawActionTask implements Runnable {

    /**
     * Values other than 0 to 4 all take the preview branch.
     */
    public final int mode;
    public final DrawActivity activity;

    public DrawActionTask(DrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = mode;
        DrawActivity act = activity;
        switch (i) {
            case 0: {
                // Mode 0 does no view work itself; it hands DrawUiUpdater mode 2 to the UI thread,
                // so this task may be run from another thread.
                act.runOnUiThread(new DrawUiUpdater(2));
                break;
            }
            case 1: {
                // The player is not kept: it releases itself once the sound has played.
                MediaPlayer player = MediaPlayer.create(act, R.raw.completed);
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                break;
            }
            case 2: {
                DrawActivity.binding.introLayout.setVisibility(View.GONE);
                DrawActivity.binding.introHint.setVisibility(View.GONE);
                DrawActivity.binding.introButton.setVisibility(View.GONE);
                // The intro views are hidden before the step zoom starts so they do not show during the
                // animation.
                act.animatorSet.start();
                break;
            }
            case 3: {
                // The loading dialog is dismissed on every path, including the blank one, so it
                // never stays up.
                act.loadingDialog.dismiss();

                // A blank canvas only resets the flag and shows a hint; the user has to draw again
                // before saving is offered.
                if (!act.isCanvasBlank) {
                    if (!act.allStepsShown) {
                        // A touch outside does not close this dialog; the user leaves it through
                        // the close, no or yes button, each a ResetDrawClick that shares this
                        // dialog.
                        Dialog dialog = new Dialog(act);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        ConfirmDialogViews binding = ConfirmDialogViews.inflate(act.getLayoutInflater());
                        dialog.setContentView(binding.root);
                        // The transparent window background lets the layout's own shape show in
                        // place of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        BoldMyTextView title = binding.title;
                        RegularMyTextView message = binding.message;

                        title.setText("Save Draw");
                        message.setText("Save without completing all steps?");

                        binding.closeButton.setOnClickListener(new ResetDrawClick(act, dialog, 3));

                        ImageView noButton = binding.noButton;
                        // "No" (mode 4) only closes the dialog; "yes" (mode 5) saves.
                        noButton.setImageResource(R.drawable.nobtn);
                        noButton.setOnClickListener(new ResetDrawClick(act, dialog, 4));

                        ImageView yesButton = binding.yesButton;
                        yesButton.setImageResource(R.drawable.yesbtn);
                        yesButton.setOnClickListener(new ResetDrawClick(act, dialog, 5));

                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        // A dim amount of 0.98 darkens the screen behind the dialog almost fully,
                        // where 1.0 would be completely dark.
                        lp.dimAmount = 0.98f;
                        dialog.getWindow().setAttributes(lp);
                        dialog.show();
                    } else {
                        // When every step has been shown, saving goes ahead without asking.
                        act.saveImage();
                    }
                } else {
                    act.isCanvasBlank = false;
                    Toast.makeText(act, "Please draw on screen to save", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4: {
                // The save dialog is dismissed first on both outcomes.
                act.saveDialog.dismiss();

                // A null temp file means there is no image to share, so only a retry hint is
                // shown.
                if (act.tempFile != null) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    String shareBody = "I drew this cloth on my paper using this amazing application " +
                            act.getString(R.string.app_name) +
                            ". Click on link to download now : http://play.google.com/store/apps/details?id=" +
                            act.getPackageName();

                    shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    shareIntent.setType("image/*");
                    // getUriForFile needs a provider declared with the authority package name +
                    // ".provider", or it throws; the receiving app reads the image through this
                    // content URI.
                    Uri fileUri = FileProvider.getUriForFile(act, act.getPackageName() + ".provider", act.tempFile);
                    shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                    // The chooser lets the user pick the target app each time.
                    act.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(act, "Try again", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                act.saveDialog.dismiss();

                if (act.savedDrawFile != null) {
                    // Set before starting the preview; from now on no app-open ad is shown.
                    DrawActivity.drawingSaved = true;
                    Toast.makeText(act, "Drawing saved", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(act, PreviewActivity.class);
                    // The preview gets the saved file's path and a flag saying it was opened from
                    // the editor.
                    intent.putExtra("path", act.savedDrawFile.getPath());
                    intent.putExtra("isFromEditor", true);
                    act.startActivity(intent);

                    // The interstitial is shown only if one has loaded; this screen finishes
                    // either way and leaves the preview on top.
                    InterstitialAd ad = act.interstitialAd;
                    if (ad != null) {
                        ad.show(act);
                    }
                    act.finish();
                } else {
                    Toast.makeText(act, "Try again", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
