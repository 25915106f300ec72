/*
 * Stand-in for a library internal (a preference row that FocusChangeHandler's flag 1 handles): only
 * the members that the app's code uses. Nothing in the app creates one.
 */
package app.ui;

public abstract class PreferenceStore {
    public boolean focused;
    public boolean editable;

    public abstract void refresh();

    public abstract void setEditable(boolean editable);
}
