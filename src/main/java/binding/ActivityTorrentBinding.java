/*
 * Inflates activity_torrent detached and finds its RecyclerView, on which DetailCallback later
 * sets a TorrentListAdapter for the series it finds.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout activity_torrent: a series' torrents.
 */
public final class ActivityTorrentBinding {
    public final View root;
    public final RecyclerView list;

    private ActivityTorrentBinding(View root) {
        this.root = root;
        list = root.findViewById(R.id.list);
    }

    public static ActivityTorrentBinding inflate(LayoutInflater inflater) {
        return new ActivityTorrentBinding(inflater.inflate(R.layout.activity_torrent, null, false));
    }
}
