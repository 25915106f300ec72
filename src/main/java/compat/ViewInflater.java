/*
 * Creates AppCompat versions of common widgets, and arbitrary View classes by name through
 * reflection. Subclasses can override the create methods. createView resolves a class name, caches
 * its constructor in a static map keyed by the unprefixed name, and instantiates it with
 * constructorArgs.
 */
package compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SimpleArrayMap;

public class ViewInflater {
    public static final Class[] CONSTRUCTOR_SIGNATURE;
    public static final int[] ON_CLICK_ATTRS;
    public static final int[] HEADING_ATTRS;
    public static final String[] WIDGET_PREFIXES;
    /**
     * Shared by all instances and keyed by the bare name, so the constructor found with the first
     * prefix that resolved a name is reused for later lookups of that name, whatever prefix they
     * pass.
     */
    public static final SimpleArrayMap constructorCache;
    public static final int[] PANE_TITLE_ATTRS;
    public static final int[] SCREEN_READER_ATTRS;
    /**
     * Two-slot argument array passed straight to the constructor; it must hold a Context and an
     * AttributeSet, in that order, to match CONSTRUCTOR_SIGNATURE.
     */
    public final Object[] constructorArgs;

    static {
        CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
        ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};
        HEADING_ATTRS = new int[]{android.R.attr.accessibilityHeading};
        PANE_TITLE_ATTRS = new int[]{android.R.attr.accessibilityPaneTitle};
        SCREEN_READER_ATTRS = new int[]{android.R.attr.screenReaderFocusable};
        WIDGET_PREFIXES = new String[]{"android.widget.", "android.view.", "android.webkit."};
        constructorCache = new SimpleArrayMap();
    }

    public ViewInflater() {
        this.constructorArgs = new Object[2];
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        // The button and edit text factories pass AppCompat's default style attributes; the other
        // factories use the two-argument constructors.
        return new AppCompatButton(context, attrs, R.attr.buttonStyle);
    }

    public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        return new AppCompatEditText(context, attrs, R.attr.editTextStyle);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public AppCompatCheckedTextView createCheckedTextView(Context context, AttributeSet attrs) {
        return new AppCompatCheckedTextView(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        SimpleArrayMap constructorMap = ViewInflater.constructorCache;
        Constructor<? extends View> constructor = (Constructor<? extends View>) constructorMap.getOrDefault(name, null);
        try {
            if (constructor == null) {
                String className = name;
                if (prefix != null) {
                    // Example: name "TextView" with prefix "android.widget." gives
                    // android.widget.TextView; a null prefix means name must already be a full
                    // class name.
                    className = prefix.concat(name);
                }

                // Loads the class without initializing it; asSubclass throws ClassCastException
                // for a non-View class, and the catch turns that into null.
                Class viewClass = Class.forName(className, false, context.getClassLoader()).asSubclass(View.class);
                constructor = viewClass.getConstructor(ViewInflater.CONSTRUCTOR_SIGNATURE);
                constructorMap.put(name, constructor);
            }

            constructor.setAccessible(true);
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
