/*
 * Turns on looping for a media player once it is prepared, so playback repeats.
 */
package app.dialog;

import android.media.MediaPlayer;

public final class LoopPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer it) {
        it.setLooping(true);
    }
}
