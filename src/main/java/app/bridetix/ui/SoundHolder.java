/*
 * Holds the single shared tap-sound player, which is created and released by the touch listener
 * and its completion listener.
 */
package app.bridetix.ui;

import android.media.MediaPlayer;

public final class SoundHolder {

    public static MediaPlayer player = null;
}
