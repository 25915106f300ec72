/*
 * Inflates activity_player detached from any parent and looks up its single PlayerView by id;
 * whoever uses the binding must attach root itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.ui.PlayerView;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout activity_player: the trailer player.
 */
public final class ActivityPlayerBinding {
    public final View root;
    public final PlayerView playerView;

    private ActivityPlayerBinding(View root) {
        this.root = root;
        playerView = root.findViewById(R.id.player_view);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }
}
