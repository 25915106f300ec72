/*
 * RecyclerView adapter that keeps its list in a lazily created ListAdapterProxy built from the
 * given DiffUtil callback; item count and items are both read from it through ListAdapterApi. Each
 * bind sets the title and rating, enqueues a Coil poster load into the card image, and attaches a
 * click listener and a focus handler to the card.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FocusChangeHandler;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.models.Series;

/**
 * The series grid: poster, rating and title per card; a card opens the series' detail screen.
 */
public final class SeriesListAdapter extends RecyclerView.Adapter<MovieViewHolder> {
    public final Lazy differ;

    public SeriesListAdapter(DiffUtil.ItemCallback diffCallback) {
        // The proxy is built on the first getValue, after construction has finished, so it
        // receives a complete adapter.
        this.differ = LazyKt.lazy(() -> new ListAdapterProxy(this, diffCallback));
    }

    @Override
    public final int getItemCount() {
        return ((ListAdapterApi) differ.getValue()).getItemCount();
    }

    @Override
    public final MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_card, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(MovieViewHolder holder, int position) {
        Series item = (Series) ((ListAdapterApi) differ.getValue()).getItem(position);
        holder.titleText.setText(item.getNameRU());
        holder.ratingText.setText(String.valueOf(item.getRatingKp()));
        Coil.imageLoader(holder.mainImage.getContext()).enqueue(new ImageRequest.Builder(holder.mainImage.getContext())
                .data(item.getPoster()).target(holder.mainImage).build());
        // New listeners are set on every bind, so a recycled card always refers to the item it
        // currently shows.
        holder.cardView.setOnClickListener(new ClickListener(holder, 0, item));
        holder.cardView.setOnFocusChangeListener(new FocusChangeHandler(holder, 2));
    }
}
