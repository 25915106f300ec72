/*
 * Item count, lookup by position and list replacement, shared by the list adapters here.
 */
package ui.adapters;

import java.util.List;

public interface ListAdapterApi {
  int getItemCount();

  Object getItem(int i);

  void submitList(List list);
}
