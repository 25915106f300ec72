/*
 * Looks up the views of one torrent row and keeps the four that binding uses. The row root, icon,
 * background, name and description must be present, or construction throws; the info view is
 * optional and may be null.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;

public final class TorrentViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;
    public final TextView descText;
    public final TextView extraText;

    public TorrentViewHolder(View view) {
        super(view);
        View row = view.findViewById(R.id.mView);
        Intrinsics.checkNotNullExpressionValue(row, "itemView.findViewById(R.id.mView)");
        this.rootView = row;
        // The icon and background are checked for presence and type but not kept.
        View iconView = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.icon)");
        ImageView icon = (ImageView) iconView;
        View background = view.findViewById(R.id.bgView);
        Intrinsics.checkNotNullExpressionValue(background, "itemView.findViewById(R.id.bgView)");
        LinearLayout bgLayout = (LinearLayout) background;
        View name = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.id.name)");
        this.titleText = (TextView) name;
        View desc = view.findViewById(R.id.desc);
        Intrinsics.checkNotNullExpressionValue(desc, "itemView.findViewById(R.id.desc)");
        this.descText = (TextView) desc;
        // Not checked, unlike the others, so extraText is null when the layout has no such view.
        this.extraText = (TextView) view.findViewById(R.id.info);
    }
}
