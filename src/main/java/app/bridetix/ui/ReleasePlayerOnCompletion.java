/*
 * Releases the shared tap-sound player when playback ends and clears the holder.
 */
package app.bridetix.ui;

import android.media.MediaPlayer;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    public ReleasePlayerOnCompletion() {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayer player = SoundHolder.player;
        if (player != null) {
            player.release();
        }
        // Clearing the field lets the next swipe create a fresh player instead of releasing this
        // one again.
        SoundHolder.player = null;
    }
}
