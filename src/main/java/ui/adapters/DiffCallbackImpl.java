package ui.adapters;

import java.util.List;

/**
 * Compares the proxy's current items as the old list against the submitted list as the new one.
 */
public final class DiffCallbackImpl extends m1.c_2 {
    public final ListAdapterProxy owner;
    public final List newItems;

    public DiffCallbackImpl(ListAdapterProxy owner, List newItems) {
        super();
        this.owner = owner;
        this.newItems = newItems;
    }

    @Override // m1.c_2
    public final boolean a(int oldPosition, int newPosition) {
        ListAdapterProxy proxy = this.owner;
        return proxy.diffCallback.b(proxy.items.get(oldPosition), newItems.get(newPosition));
    }

    @Override // m1.c_2
    public final boolean c(int oldPosition, int newPosition) {
        ListAdapterProxy proxy = this.owner;
        return proxy.diffCallback.d(proxy.items.get(oldPosition), newItems.get(newPosition));
    }

    /**
     * New list size.
     */
    @Override // m1.c_2
    public final int j() {
        return newItems.size();
    }

    /**
     * Old list size; this must be read before the proxy replaces its items.
     */
    @Override // m1.c_2
    public final int k() {
        return owner.items.size();
    }
}
