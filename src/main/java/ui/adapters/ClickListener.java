/*
 * Handles clicks for two kinds of list row, chosen by kind. Kind 0 treats target as a
 * MovieViewHolder and payload as a Series, and opens DetailActivity with the series' film id. Any
 * other kind treats target as a torrent entry and payload as the TorrentListAdapter, and opens the
 * magnet link in an outside app with a title and poster attached. A failure while building or
 * starting the intent is logged and shown as a toast instead of crashing.
 */
package ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.models.Series;
import ru.norlanor.serialtrend.ui.mobile.DetailActivity;

public final class ClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind; the casts in onClick fail if target and payload do not match it.
     */
    public final Object target;
    public final Object payload;
    public final int kind;


    public ClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MovieViewHolder holder = (MovieViewHolder) this.target;
                Series item = (Series) this.payload;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The card's context starts the screen; the film id travels as the "id" extra.
                Intent intent = new Intent(holder.cardView.getContext(), DetailActivity.class);
                intent.putExtra("id", item.getFilmId());
                holder.cardView.getContext().startActivity(intent);
                return;
            default:
                Series.TorrentData torrent = (Series.TorrentData) this.target;
                Series series = ((TorrentListAdapter) this.payload).series;
                try {
                    // ACTION_VIEW with the magnet URI lets the system pick an app; if none can
                    // handle it, the start throws and the catch below runs.
                    Intent magnetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(torrent.getMagnet()));
                    List<String> voices = torrent.getVoice();
                    // A limit of -1 joins every voice; with ["A", "B"] and 3 seasons the title
                    // becomes "[ST] <name> / A, B / 3 с". A null voice list uses the fixed
                    // "Оригинальный" text instead.
                    String voice = voices != null ? CollectionsKt.joinToString(voices, ", ", "", "", -1, "...", null) : "Оригинальный";
                    // A season count of 0 means the whole season and uses the fixed text instead
                    // of a number.
                    String seasons = torrent.getSeasons().getSeasons() == 0 ? "Полный сезон" : torrent.getSeasons().getSeasons() + " с";
                    magnetIntent.putExtra("title", "[ST] " + series.getNameRU() + " / " + voice + " / " + seasons);
                    magnetIntent.putExtra("poster", series.getPoster());
                    view.getContext().startActivity(magnetIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.torr_error), Toast.LENGTH_LONG).show();
                }
        }
    }
}
