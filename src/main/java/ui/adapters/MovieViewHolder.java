/*
 * Looks up the movie card, poster image, rating and title views of one movie row once, so binding
 * does not search the layout again.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout cardView;
    public final ImageView mainImage;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieViewHolder(View view) {
        super(view);
        // Each lookup must succeed: a missing id makes the null check throw, and a view of another
        // type makes the cast throw, both when the holder is built.
        View card = view.findViewById(R.id.card_view);
        Intrinsics.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.card_view)");
        // The card is also what ClickListener uses to get a context for opening details.
        this.cardView = (LinearLayout) card;
        View image = view.findViewById(R.id.main_image);
        Intrinsics.checkNotNullExpressionValue(image, "itemView.findViewById(R.id.main_image)");
        this.mainImage = (ImageView) image;
        View rating = view.findViewById(R.id.item_movie_rating);
        Intrinsics.checkNotNullExpressionValue(rating, "itemView.findViewById(R.id.item_movie_rating)");
        this.ratingText = (TextView) rating;
        View title = view.findViewById(R.id.primary_text);
        Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.primary_text)");
        this.titleText = (TextView) title;
    }
}
