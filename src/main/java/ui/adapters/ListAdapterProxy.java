/*
 * Keeps a plain copy of the item list and works out changes on the calling thread when a new list
 * arrives. submitList diffs the old items against the new list, replaces the items, then reports
 * the differences to the host adapter as insert, remove, move and change notifications.
 */
package ui.adapters;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ListAdapterProxy implements ListAdapterApi {
    public final RecyclerView.Adapter host;
    public final DiffUtil.ItemCallback diffCallback;
    /**
     * Owned by this class; filled only by submitList, so it holds a copy of the last list given.
     */
    public final ArrayList items;

    public ListAdapterProxy(RecyclerView.Adapter host, DiffUtil.ItemCallback diffCallback) {
        super();
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        this.host = host;
        this.diffCallback = diffCallback;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void submitList(List list) {
        Intrinsics.checkNotNullParameter(list, "newItems");
        // Must run before items is cleared, since DiffCallbackImpl reads items as the old list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackImpl(this, list));
        this.items.clear();
        this.items.addAll(list);
        // Dispatched after the items are replaced, so the host reads the new list when it rebinds.
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(this.host));
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }
}
