/*
 * Forwards each isPlaying change from the player to the activity's playerView as its
 * keep-screen-on flag, so the display may dim again as soon as playback pauses or stops.
 */
package app.ui.callbacks;

import androidx.media3.common.Player;

import ru.norlanor.serialtrend.ui.PlayerActivity;

/**
 * Keeps the screen on while the trailer plays.
 */
public final class PlaybackListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlaybackListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        activity.playerView.setKeepScreenOn(isPlaying);
    }
}
