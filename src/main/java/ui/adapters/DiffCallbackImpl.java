/*
 * Compares a ListAdapterProxy's current items, as the old list, with a new list for DiffUtil. Each
 * comparison is delegated to the proxy's item callback with one item from each list. The old list
 * is read from the proxy at call time, so the diff must be computed before the proxy replaces its
 * items.
 */
package ui.adapters;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffCallbackImpl extends DiffUtil.Callback {
    public final ListAdapterProxy owner;
    public final List newItems;

    public DiffCallbackImpl(ListAdapterProxy owner, List newItems) {
        super();
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        ListAdapterProxy proxy = this.owner;
        // Asked only for pairs that areItemsTheSame matched.
        return proxy.diffCallback.areContentsTheSame(proxy.items.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        ListAdapterProxy proxy = this.owner;
        // Positions index the proxy's items and the new list respectively; out-of-range positions
        // throw.
        return proxy.diffCallback.areItemsTheSame(proxy.items.get(oldPosition), newItems.get(newPosition));
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return owner.items.size();
    }
}
