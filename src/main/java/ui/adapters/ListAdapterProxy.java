package ui.adapters;

import java.util.ArrayList;
import java.util.List;

import m1.L_2;
import m1.p_2;

public final class ListAdapterProxy implements ListAdapterApi {
    public final L_2 host;
    public final m1.c_2 diffCallback;
    public final ArrayList items;

    public ListAdapterProxy(L_2 host, m1.c_2 diffCallback) {
        super();
        r4.g.e(diffCallback, "diffCallback");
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
        r4.g.e(list, "newItems");
        // The diff is computed synchronously on the calling thread, before items change, because
        // the callback reads the old items.
        p_2 result = m1.c_2.e(new DiffCallbackImpl(this, list));
        this.items.clear();
        this.items.addAll(list);
        // Dispatches the change events to the host only after the items are replaced, so the host
        // sees the new list.
        result.a(new m1.b_2(this.host));
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }
}
