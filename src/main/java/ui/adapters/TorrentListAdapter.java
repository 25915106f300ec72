/*
 * Shows a series' torrent entries as focusable rows. Binding fills the voice line, a date, size
 * and season line and a quality line, draws each row at 80% size, and attaches the focus-scaling
 * and click listeners. Clicks go to ClickListener with this adapter as payload, which reads the
 * series from it to build the title. The first row bound requests focus once for the adapter's
 * lifetime.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.models.Series;

public final class TorrentListAdapter extends RecyclerView.Adapter {
    public final Series series;
    public final List items;

    /**
     * Set after the first bind and never reset, so later rebinds leave focus alone.
     */
    public boolean focusRequested;


    public TorrentListAdapter(Series series, List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "items");
        this.series = series;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String voiceText;
        TorrentViewHolder holder = (TorrentViewHolder) viewHolder;
        View rowView = holder.rootView;
        Series.TorrentData torrent = (Series.TorrentData) this.items.get(position);
        TextView titleText = holder.titleText;
        List<String> voice = torrent.getVoice();
        if (voice != null) {
            voiceText = CollectionsKt.joinToString(voice, ", ", "", "", -1, "...", null);
        } else {
            voiceText = "Оригинальный";
        }
        titleText.setText(voiceText);
        // Gives "<date> / <size>", then the season part below.
        String text = torrent.getDate() + " / " + torrent.getSize();
        // Zero seasons adds " / Полный сезон"; 8 adds " / 8 серий".
        String seasonsText = torrent.getSeasons().getSeasons() == 0 ? " / Полный сезон" : " / " + torrent.getSeasons().getSeasons() + " серий";
        String info = text + seasonsText;
        TextView extraInfo = holder.extraText;
        // That view is optional in the layout, so the info line is skipped when it is absent.
        if (extraInfo != null) {
            extraInfo.setText(info);
        }
        // For "WEB-DL", "1080p", Dolby Vision on, HEVC off and HDR "HDR10" the text becomes
        // "WEB-DL 1080p / Dolby Vision / HDR10".
        String qualityText = torrent.getQuality() + " " + torrent.getResolution() + " ";
        if (torrent.getDv()) {
            qualityText = qualityText + "/ Dolby Vision ";
        }
        if (torrent.getHevc()) {
            qualityText = qualityText + "/ HEVC ";
        }
        // Blank HDR text adds nothing.
        if (!StringsKt.isBlank(torrent.getHdr())) {
            qualityText = qualityText + "/ " + torrent.getHdr();
        }
        holder.descText.setText(qualityText);
        // Rows rest at 80% scale; the focus animation scales on top of that.
        rowView.setScaleX(0.8f);
        rowView.setScaleY(0.8f);
        rowView.setOnFocusChangeListener(new FocusScaleListener());
        // Kind 1 selects the torrent branch in ClickListener.
        rowView.setOnClickListener(new ClickListener(torrent, 1, this));
        if (!focusRequested) {
            holder.itemView.requestFocus();
            this.focusRequested = true;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; the list attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_torr_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…torr_card, parent, false)");
        return new TorrentViewHolder(view);
    }
}
