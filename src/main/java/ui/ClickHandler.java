/*
 * Click listener whose kind picks the action. Kind 4 shows the fragment's loading state and starts
 * a load. Any other kind toggles the activity's playerView between its place in the layout and a
 * fullscreen Dialog, using activity.fullscreenDialog as the state: null means the view is inline.
 */
package ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.ui.PlayerActivity;
import ru.norlanor.serialtrend.ui.mobile.MainActivityFragment;

/**
 * kind 4: the phone grid's retry button loads the list again. kind 3: the TV player's fullscreen
 * button moves the player view into a fullscreen dialog, and back.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            MainActivityFragment fragment = (MainActivityFragment) owner;
            fragment.showLoading();
            fragment.loadItems();
            return;
        }
        PlayerActivity activity = (PlayerActivity) owner;
        PlayerView playerView = activity.playerView;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (activity.fullscreenDialog == null) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            dialog.addContentView(playerView, params);
            // A dismissal from outside, such as a back press, leaves fullscreenDialog set, so the
            // handler runs again and moves the view back. The exit path clears the field before
            // dismissing, so its own dismissal does nothing here.
            dialog.setOnDismissListener(dismissed -> {
                if (activity.fullscreenDialog != null) {
                    onClick(view);
                }
            });
            activity.fullscreenDialog = dialog;
            activity.fullscreenButton.setImageResource(androidx.media3.ui.R.drawable.exo_icon_fullscreen_exit);
            dialog.show();
        } else {
            Dialog dialog = activity.fullscreenDialog;
            activity.fullscreenDialog = null;
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            ((ViewGroup) activity.findViewById(R.id.bottomBar).getParent()).addView(playerView, 0, params);
            activity.fullscreenButton.setImageResource(androidx.media3.ui.R.drawable.exo_icon_fullscreen_enter);
            dialog.dismiss();
        }
        // Both directions end with focus on the player view.
        playerView.requestFocus();
    }
}
