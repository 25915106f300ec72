/*
 * Adapter that keeps its list in a differ and forwards view creation and binding to a host
 * adapter. Both objects are built in the constructor; list changes are reported through an update
 * callback created for the host. Every instance uses a single executor with two threads, created
 * on first use.
 */
package ui.adapters;

import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m1.E;
import m1.L_2;
import m1.k0_2;

public final class ListAdapterImpl extends L_2 {
  public final m1.f_2 differ;
  public final L_2 host;

  public ListAdapterImpl(L_2 host, m1.c_2 diffCallback) {
    super();
    this.host = host;
    m1.f_2 differ;
    E listener = new E(this);
    Object differState = m1.f_2.h;
    // Changes are reported to the adapter that the list view shows.
    m1.b_2 updateCallback = new m1.b_2(host);
    // The lock ensures concurrent constructors create the shared executor only once.
    synchronized (m1.c_2.a) {
      if (m1.c_2.b == null) {
        m1.c_2.b = Executors.newFixedThreadPool(2);
      }
    }
    ExecutorService executor = m1.c_2.b;
    // The executor and the item callback go to the differ, which uses them for background diffs.
    differ = new m1.f_2(updateCallback, new d2.j_2(executor, 9, diffCallback));
    this.differ = differ;
    differ.d.add(listener);
  }

  @Override
  public final int a() {
    // The count is the size of the differ's current list, not the host's own count.
    return this.differ.f.size();
  }

  @Override
  public final void d(k0_2 holder, int position) {
    this.host.d(holder, position);
  }

  @Override
  public final k0_2 e(ViewGroup parent, int viewType) {
    return this.host.e(parent, viewType);
  }
}
