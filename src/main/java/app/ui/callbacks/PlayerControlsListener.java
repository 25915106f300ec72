package app.ui.callbacks;

import android.view.View;

import androidx.media3.ui.PlayerView;

import ru.norlanor.serialtrend.ui.PlayerActivity;

/**
 * The player view's controller and fullscreen button: the system bars show while the controller
 * shows and hide with it; the fullscreen button hides or shows them.
 */
public final class PlayerControlsListener implements PlayerView.ControllerVisibilityListener, PlayerView.FullscreenButtonClickListener {
    public final PlayerActivity activity;

    public PlayerControlsListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * VISIBLE shows the system bars and any other visibility hides them, so the bars always track
     * the controller.
     */
    @Override
    public final void onVisibilityChanged(int visibility) {
        activity.setSystemUiVisible(visibility == View.VISIBLE);
    }

    /**
     * isFullScreen is the requested state: entering fullscreen hides the bars, leaving shows them.
     */
    @Override
    public final void onFullscreenButtonClick(boolean isFullScreen) {
        activity.setSystemUiVisible(!isFullScreen);
    }
}
