package app.ui.callbacks;

import m1.c_2;

import r4.g;

import ru.norlanor.serialtrend.models.Series;

/**
 * Diff callback for Series lists. b treats items with equal hash codes as equal. d matches them by
 * filmId.
 */
public final class SeriesDiffCallback extends c_2 {
    public final int mode;


    public SeriesDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        g.e((Series) oldItem, "oldItem");
        g.e((Series) newItem, "newItem");
        return ((Series) oldItem).hashCode() == ((Series) newItem).hashCode();
    }

    @Override
    public final boolean d(Object oldItem, Object newItem) {
        // Both branches compare filmId, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                g.e((Series) oldItem, "oldItem");
                g.e((Series) newItem, "newItem");
                return ((Series) oldItem).getFilmId() == ((Series) newItem).getFilmId();
            default:
                g.e((Series) oldItem, "oldItem");
                g.e((Series) newItem, "newItem");
                return ((Series) oldItem).getFilmId() == ((Series) newItem).getFilmId();
        }
    }
}
