package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;

/**
 * The icon and background views are looked up only to check that they exist; they are not kept.
 */
public final class TorrentViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleText;
    public final TextView descText;
    public final TextView extraText;

    public TorrentViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.mView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.mView)");
        this.rootView = findViewById;
        View findViewById2 = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.icon)");
        ImageView icon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.bgView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.bgView)");
        LinearLayout bgLayout = (LinearLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.name)");
        this.titleText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.desc);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.desc)");
        this.descText = (TextView) findViewById5;
        // This lookup is not checked, so extraText may be null and callers must test it.
        this.extraText = (TextView) view.findViewById(R.id.info);
    }
}
