/*
 * Receives the series list and renders one entry of it into an activity. invoke scans for the
 * first Series whose filmId equals id; if none matches, the owner finishes. Otherwise kind 0 hands
 * that series and its torrents to a TorrentListAdapter on TorrentActivity's list, and any other
 * kind fills DetailActivity's binding, loads the poster through Coil and wires the three buttons.
 */
package detail;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.DetailClickListener;
import binding.ActivityDetailBinding;
import binding.ActivityTorrentBinding;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.norlanor.serialtrend.models.Series;
import ru.norlanor.serialtrend.ui.TorrentActivity;
import ru.norlanor.serialtrend.ui.mobile.DetailActivity;
import ui.adapters.TorrentListAdapter;

import java.util.List;

/**
 * Receives the loaded series list and shows the one with filmId id; without it the screen closes.
 * kind 0: the torrent list of TorrentActivity, 1: the detail views of DetailActivity.
 */
public final class DetailCallback extends Lambda implements Function1 {
    public final Activity owner;
    public final int id;
    public final int kind;

    public DetailCallback(Activity owner, int id, int kind) {
        // Arity 1, matching the single parameter of Function1.
        super(1);
        this.owner = owner;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        Series series = null;
        // Every element is cast to Series, so a list of anything else throws ClassCastException;
        // an empty list matches nothing and the owner finishes.
        for (Object item : (List) param) {
            if (((Series) item).getFilmId() == id) {
                series = (Series) item;
                break;
            }
        }
        if (series == null) {
            owner.finish();
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            RecyclerView list = ((ActivityTorrentBinding) ((TorrentActivity) owner).binding.getValue()).list;
            list.setAdapter(new TorrentListAdapter(series, series.getTorrents()));
            return Unit.INSTANCE;
        }
        DetailActivity activity = (DetailActivity) owner;
        ActivityDetailBinding binding = activity.getBinding();
        // The layout is attached only once a matching series has been found.
        activity.setContentView(binding.root);
        Coil.imageLoader(activity).enqueue(new ImageRequest.Builder(activity).data(series.getPoster()).target(binding.poster).build());
        binding.nameRU.setText(series.getNameRU());
        binding.nameOrig.setText(series.getNameOrig());
        binding.years.setText(series.getYears());
        // Joins with comma and space, no prefix or postfix and no limit (-1), so the genres
        // [drama, crime] become "drama, crime".
        binding.genres.setText(CollectionsKt.joinToString(series.getGenres(), ", ", "", "", -1, "...", null));
        binding.country.setText(series.getCountry());
        binding.rating.setText(String.valueOf(series.getRatingKp()));
        binding.description.setText(series.getDesc());
        // Without a trailer the button is removed from layout but still gets the focus listener
        // below.
        if (series.getTrailer() == null) {
            binding.trailerButton.setVisibility(android.view.View.GONE);
        } else {
            binding.trailerButton.setOnClickListener(new DetailClickListener(activity, series, 0));
        }
        binding.torrentsButton.setOnClickListener(new DetailClickListener(activity, series, 1));
        binding.filmPageButton.setOnClickListener(new DetailClickListener(series, activity));
        binding.trailerButton.setOnFocusChangeListener(activity.actionListener);
        binding.torrentsButton.setOnFocusChangeListener(activity.actionListener);
        binding.filmPageButton.setOnFocusChangeListener(activity.actionListener);
        // Lets a postponed enter transition run now that the views hold the series' data.
        activity.startPostponedEnterTransition();
        return Unit.INSTANCE;
    }
}
