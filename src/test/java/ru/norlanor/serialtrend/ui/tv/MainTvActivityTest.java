/*
 * Launches MainTvActivity against the sample server and checks the grid's column count under two
 * screen configurations, the empty view, that a card opens DetailActivity with its id, and the
 * double back exit. launchAndLoad waits until the grid has five children, the size of the sample
 * list.
 */
package ru.norlanor.serialtrend.ui.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import binding.ActivityMainTvBinding;

import java.nio.file.Files;
import java.time.Duration;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.ui.mobile.DetailActivity;
import testsupport.Sample;

@RunWith(RobolectricTestRunner.class)
public class MainTvActivityTest {
    @Rule
    public final Sample.Served served = new Sample.Served(true);


    /**
     * binding is read through getValue and cast to ActivityMainTvBinding to reach the grid and the
     * empty view.
     */
    private static ActivityMainTvBinding binding(MainTvActivity activity) {
        return (ActivityMainTvBinding) activity.binding.getValue();
    }

    private MainTvActivity launchAndLoad() throws InterruptedException {
        MainTvActivity activity = Robolectric.buildActivity(MainTvActivity.class).setup().get();
        VerticalGridView grid = binding(activity).grid;
        Sample.idleUntil(() -> grid.getChildCount() == 5);
        return activity;
    }

    /** Cards in the grid's first row. */
    private static int firstRow(VerticalGridView grid) {
        // Counts the children sharing the first child's top edge; with no children the loop never
        // runs and the result is 0.
        int cards = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            cards += grid.getChildAt(i).getTop() == grid.getChildAt(0).getTop() ? 1 : 0;
        }
        return cards;
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void theGridShowsTheSeriesInOneColumnMoreThanFitIn175dpSteps() throws Exception {
        // On a 960dp wide landscape TV the test expects numColumns 5 and all five sample cards on
        // one row.
        MainTvActivity activity = launchAndLoad();
        assertEquals(5, activity.numColumns);
        VerticalGridView grid = binding(activity).grid;
        assertEquals(5, firstRow(grid));
        assertEquals("Северный маяк", ((TextView) grid.getChildAt(0).findViewById(R.id.primary_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w150dp-h540dp")
    public void aNarrowScreenStillGetsTwoColumnsAndOneMore() throws Exception {
        // At 150dp wide numColumns is expected to be 2, yet three cards share the first row's top,
        // the one more of the test name.
        MainTvActivity activity = launchAndLoad();
        assertEquals(2, activity.numColumns);
        assertEquals(3, firstRow(binding(activity).grid));
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        // With an empty series array nothing reaches the grid, so this test waits only for the
        // empty view and skips launchAndLoad.
        Files.writeString(served.data.toPath().resolve("series.json"), "{\"series\": []}");
        MainTvActivity activity = Robolectric.buildActivity(MainTvActivity.class).setup().get();
        View emptyView = binding(activity).emptyView;
        Sample.idleUntil(() -> emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCardOpensTheDetailScreenWithTheId() throws Exception {
        MainTvActivity activity = launchAndLoad();
        // The fourth card, index 3, is film 104.
        assertTrue(binding(activity).grid.getChildAt(3).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(104, started.getIntExtra("id", 0));
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsFinishes() {
        MainTvActivity activity = Robolectric.buildActivity(MainTvActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_on_back_2), ShadowToast.getTextOfLatestToast());
        // 2100 ms lets the two-second window lapse, so the next press starts a new one and only
        // the press straight after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
