/*
 * Robolectric tests of ViewInflater under the app theme. The create methods must return an
 * AppCompat button and edit text and non-null other widgets, and createView must build views from
 * a class name and prefix, cache the constructor under the short name, and return null for classes
 * it cannot build.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.norlanor.serialtrend.R;

@RunWith(RobolectricTestRunner.class)
public class ViewInflaterTest {
    /**
     * Has only a (Context) constructor, and createView is expected to return null for it.
     */
    public static class ContextOnlyView extends View {
        public ContextOnlyView(Context context) {
            super(context);
        }
    }

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void createsAppCompatWidgets() {
        ViewInflater inflater = new ViewInflater();
        assertTrue(inflater.createButton(context, null) instanceof AppCompatButton);
        assertTrue(inflater.createEditText(context, null) instanceof AppCompatEditText);
        assertNotNull(inflater.createTextView(context, null));
        assertNotNull(inflater.createCheckBox(context, null));
        assertNotNull(inflater.createCheckedTextView(context, null));
    }

    @Test
    public void createsAnyViewByNameThroughTheCachedConstructor() {
        ViewInflater inflater = new ViewInflater();
        // The context is placed in constructorArgs by hand before createView is called.
        inflater.constructorArgs[0] = context;
        View view = inflater.createView(context, "TextView", "android.widget.");
        assertEquals(TextView.class, view.getClass());
        assertNotNull(ViewInflater.constructorCache.get("TextView"));
        // With a null prefix the short name still resolves, as the constructor for "TextView" is
        // already in the cache.
        assertEquals(TextView.class, inflater.createView(context, "TextView", null).getClass());

        // A class that is not a View yields null rather than an exception.
        assertNull(inflater.createView(context, "java.lang.String", null));
        assertNull(inflater.createView(context, ContextOnlyView.class.getName(), null));
    }
}
