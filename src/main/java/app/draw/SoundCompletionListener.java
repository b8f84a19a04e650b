/*
 * Restarts the static PathView sound player each time a playback completes, so the sound repeats.
 */
package app.draw;

import android.media.MediaPlayer;

import com.minedor.clothsdrawstepbystep.draw.PathView;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {

        PathView.soundPlayer.start();
    }
}
