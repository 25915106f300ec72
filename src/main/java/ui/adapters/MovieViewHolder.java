package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import m1.k0_2;

import ru.norlanor.serialtrend.R;

/**
 * Looks up the card views once per holder so binding does not repeat findViewById.
 */
public final class MovieViewHolder extends k0_2 {
    public final LinearLayout cardView;
    public final ImageView mainImage;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.card_view);
        // Fails fast if the layout lacks one of the expected ids.
        r4.g.d(findViewById, "itemView.findViewById(R.id.card_view)");
        this.cardView = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.main_image);
        r4.g.d(findViewById2, "itemView.findViewById(R.id.main_image)");
        this.mainImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.item_movie_rating);
        r4.g.d(findViewById3, "itemView.findViewById(R.id.item_movie_rating)");
        this.ratingText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.primary_text);
        r4.g.d(findViewById4, "itemView.findViewById(R.id.primary_text)");
        this.titleText = (TextView) findViewById4;
    }
}
