/*
 * Gives the ListAdapterApi calls on top of a ListAdapterImpl, reading and replacing the differ's
 * lists directly. The first list is stored at once; each later list is diffed against the previous
 * one on the differ's executor.
 */
package ui.adapters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import m1.L_2;

public final class ListAdapterWrapper implements ListAdapterApi {
    public final ListAdapterImpl adapter;

    public ListAdapterWrapper(L_2 adapter, m1.c_2 diffCallback) {
        r4.g.e(diffCallback, "diffCallback");
        this.adapter = new ListAdapterImpl(adapter, diffCallback);
        r4.g.d(this.adapter.differ.f, "listAdapter.currentList");
    }

    @Override
    public final int getItemCount() {
        return this.adapter.a();
    }

    @Override
    public final void submitList(List list) {
        r4.g.e(list, "newItems");
        m1.f_2 differ = this.adapter.differ;
        m1.b_2 updateCallback = differ.a;
        // The counter rises on every call, including one that returns early below; it is handed to
        // the background task with both lists.
        int generation = ++differ.g;
        List previous = differ.e;
        // Same instance as before: nothing to diff and nothing is reported.
        if (list == previous) {
            return;
        }
        if (previous == null) {
            differ.e = list;
            // Readers of f get a read-only view of the list passed in.
            differ.f = Collections.unmodifiableList(list);
            // The first list reports positions 0 to its size through p, with no diff.
            updateCallback.p(0, list.size());
            differ.a();
            return;
        }
        // diff against the previous list on the background executor
        ((Executor) differ.b.n).execute(new m1.e_2(differ, previous, list, generation));
    }

    @Override
    public final Object getItem(int i) {
        // Reads the differ's current list; positions past its end throw.
        Object obj = this.adapter.differ.f.get(i);
        r4.g.d(obj, "listAdapter.getItemWithPosition(position)");
        return obj;
    }
}
