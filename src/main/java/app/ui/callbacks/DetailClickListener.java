/*
 * Starts one of three screens for a Series when a view is clicked, chosen by the mode fixed at
 * construction: the trailer player, the torrent screen, or an external view of the film's web
 * page. The two-argument constructor fixes mode 2, which falls into the default branch.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.models.Series;
import ru.norlanor.serialtrend.ui.PlayerActivity;
import ru.norlanor.serialtrend.ui.TorrentActivity;
import ru.norlanor.serialtrend.ui.mobile.DetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final Series item;
    public final DetailActivity activity;
    /**
     * 0 opens the trailer, 1 the torrent screen, any other value the web page.
     */
    public final int mode;


    public DetailClickListener(Series item, DetailActivity activity) {
        this.mode = 2;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Context ctx = activity;
        Series item;
        Intent intent;

        switch (mode) {
            case 0: {
                item = this.item;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                intent = new Intent(ctx, PlayerActivity.class);
                // The Series trailer URL becomes the intent data, and the title extra is the
                // Russian name followed by a trailer suffix.
                intent.setData(Uri.parse(item.getTrailer()));
                intent.putExtra("title", item.getNameRU() + " / Трейлер");
                ctx.startActivity(intent);
                return;
            }
            case 1: {
                item = this.item;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                intent = new Intent(ctx, TorrentActivity.class);
                // TorrentActivity receives only the film id, under the "id" extra.
                intent.putExtra("id", item.getFilmId());
                ctx.startActivity(intent);
                return;
            }
            default: {
                item = this.item;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.kinopoisk.ru/film/" + item.getFilmId()));
                break;
            }
        }

        // Only the web-page intent reaches here. Any exception from starting it, such as no app
        // being able to view the URL, is swallowed and the click does nothing.
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public DetailClickListener(DetailActivity activity, Series item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }
}
