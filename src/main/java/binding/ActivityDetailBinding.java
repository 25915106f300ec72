/*
 * Inflates activity_detail once and looks up its views by id, keeping them in final fields that
 * DetailCallback fills with one series and whose three buttons it wires. All lookups run in the
 * constructor, so each field is fixed for the binding's lifetime, and a view whose id is absent
 * from the layout leaves its field null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout activity_detail: one series.
 */
public final class ActivityDetailBinding {
    public final View root;
    public final ImageView poster;
    public final TextView nameRU;
    public final TextView nameOrig;
    public final TextView years;
    public final TextView genres;
    public final TextView country;
    public final TextView rating;
    public final TextView description;
    public final Button trailerButton;
    public final Button torrentsButton;
    public final Button filmPageButton;

    private ActivityDetailBinding(View root) {
        this.root = root;
        poster = root.findViewById(R.id.poster);
        nameRU = root.findViewById(R.id.name_ru);
        nameOrig = root.findViewById(R.id.name_orig);
        years = root.findViewById(R.id.years);
        genres = root.findViewById(R.id.genres);
        country = root.findViewById(R.id.country);
        rating = root.findViewById(R.id.rating);
        description = root.findViewById(R.id.description);
        trailerButton = root.findViewById(R.id.trailer_button);
        torrentsButton = root.findViewById(R.id.torrents_button);
        filmPageButton = root.findViewById(R.id.film_page_button);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so root stays detached
        // until an activity passes it to setContentView.
        return new ActivityDetailBinding(inflater.inflate(R.layout.activity_detail, null, false));
    }
}
