/*
 * Supplies DiffUtil's two checks for Series lists, which a list adapter uses to work out which
 * rows moved, changed or stayed. Item identity is decided first, and DiffUtil compares contents
 * only for pairs found to be the same item.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.models.Series;

/**
 * Diff callback for Series lists. areContentsTheSame treats items with equal hash codes as equal.
 * areItemsTheSame matches them by filmId.
 */
public final class SeriesDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Read only by areItemsTheSame, whose two branches run the same film-id comparison, so every
     * mode gives the same result.
     */
    public final int mode;


    public SeriesDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Depends on Series.hashCode reflecting the displayed fields; two items with equal hash
        // codes are treated as unchanged and are not rebound.
        return ((Series) oldItem).hashCode() == ((Series) newItem).hashCode();
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return ((Series) oldItem).getFilmId() == ((Series) newItem).getFilmId();
            default:
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return ((Series) oldItem).getFilmId() == ((Series) newItem).getFilmId();
        }
    }
}
