package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;

/**
 * Looks up the card views once per holder so binding does not repeat findViewById.
 */
public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout cardView;
    public final ImageView mainImage;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.card_view);
        // Fails fast if the layout lacks one of the expected ids.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.card_view)");
        this.cardView = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.main_image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.main_image)");
        this.mainImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.item_movie_rating);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.item_movie_rating)");
        this.ratingText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.primary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.primary_text)");
        this.titleText = (TextView) findViewById4;
    }
}
