/*
 * Stand-in for a library internal (a selectable item that FocusChangeHandler's flag 0 handles): only
 * the members that the app's code uses. Nothing in the app creates one.
 */
package app.ui;

public interface ItemRefresher {
    boolean isSelected();

    void setSelected(boolean selected);
}
