/*
 * Runs a main screen against the stub series server and records what it shows. Fuel is routed to
 * the stub before the activity is built. The main looper is then pumped until titles and posters
 * appear, the empty view shows, or 30 seconds pass. The titles found by walking the view tree are
 * printed, and the window is drawn to a PNG under target/.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.ui.mobile.MainActivity;
import ru.norlanor.serialtrend.ui.tv.MainTvActivity;
import stubs.SeriesServer;

/**
 * Starts the app under Robolectric, its host here, the way a launcher does (see README): not a
 * test, and outside the normal test run. System properties: screen=phone|tv, data=a folder with
 * series.json (default stubs/sample).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {
    @Test
    public void start() throws Exception {
        boolean tv = "tv".equals(System.getProperty("screen", "phone"));
        // Qualifiers must be set before the activity is built to take effect: a landscape 960x540
        // dp television at mdpi, or a portrait 411x731 dp phone at xhdpi.
        RuntimeEnvironment.setQualifiers(tv ? "w960dp-h540dp-land-television-mdpi" : "w411dp-h731dp-port-xhdpi");
        // The server stays open until the screenshot is written, as posters may still load from
        // it.
        try (SeriesServer server = new SeriesServer(new java.io.File(System.getProperty("data", "stubs/sample")), "series.json")) {
            server.pointFuelAtThisServer();
            Class<? extends Activity> screen = tv ? MainTvActivity.class : MainActivity.class;
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View content = activity.findViewById(android.R.id.content);
            long deadline = System.currentTimeMillis() + 30_000;
            List<String> titles = titles(content, new ArrayList<>());
            // Reaching the deadline does not fail; whatever is on screen then is printed and
            // drawn. The titles check is needed because postersLoaded is true on a tree with no
            // poster views.
            while ((titles.isEmpty() || !postersLoaded(content)) && System.currentTimeMillis() < deadline
                    && content.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE) {
                // Advances the paused main looper by one 16 ms frame, running due tasks; the sleep
                // gives worker threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(20);
                titles = titles(content, new ArrayList<>());
            }
            System.out.println("Titles on screen (" + (tv ? "TV" : "phone") + "):");
            for (String title : titles) {
                System.out.println("  " + title);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            String path = "target/screenshot-" + (tv ? "tv" : "phone") + ".png";
            try (OutputStream out = new FileOutputStream(path)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + path);
        }
    }

    /**
     * Walks depth-first, collecting the text of each primary_text view; it does not look inside a
     * primary_text view.
     */
    private static List<String> titles(View view, List<String> found) {
        if (view.getId() == R.id.primary_text) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * True only if every main_image view has a drawable; it stops at the first one without.
     */
    private static boolean postersLoaded(View view) {
        if (view.getId() == R.id.main_image) {
            return ((ImageView) view).getDrawable() != null;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!postersLoaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
