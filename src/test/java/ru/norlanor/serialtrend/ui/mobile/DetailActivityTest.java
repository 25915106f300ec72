/*
 * Opens DetailActivity for sample series ids and checks the fields it fills, the intents started
 * by its trailer, torrents and film-page buttons, that an unknown or missing id closes the screen,
 * and the focus background swap. open waits until the Russian name is non-empty or the activity is
 * finishing, since the series loads asynchronously.
 */
package ru.norlanor.serialtrend.ui.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import binding.ActivityDetailBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.ui.PlayerActivity;
import ru.norlanor.serialtrend.ui.TorrentActivity;
import testsupport.Sample;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public final Sample.Served served = new Sample.Served(false);


    private DetailActivity open(Intent intent) throws InterruptedException {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Sample.idleUntil(() -> activity.isFinishing() || activity.getBinding().nameRU.getText().length() > 0);
        return activity;
    }

    /**
     * The id goes in as an int extra; the no-extras case calls the Intent overload directly.
     */
    private DetailActivity open(int id) throws InterruptedException {
        return open(new Intent().putExtra("id", id));
    }

    @Test
    public void showsTheChosenSeries() throws Exception {
        ActivityDetailBinding binding = open(101).getBinding();
        assertEquals("Северный маяк", binding.nameRU.getText().toString());
        assertEquals("The Northern Light", binding.nameOrig.getText().toString());
        assertEquals("2024-2026", binding.years.getText().toString());
        assertEquals("драма, детектив", binding.genres.getText().toString());
        assertEquals("Великобритания, Норвегия", binding.country.getText().toString());
        assertEquals("8.1", binding.rating.getText().toString());
        assertTrue(binding.description.getText().toString().startsWith("Смотритель маяка"));
        // The poster arrives after the text, so the test waits for the image view to get a
        // drawable rather than asserting at once.
        Sample.idleUntil(() -> binding.poster.getDrawable() != null);
    }

    @Test
    public void theTrailerButtonStartsThePlayerAndIsGoneWithoutATrailer() throws Exception {
        DetailActivity activity = open(101);
        assertTrue(activity.getBinding().trailerButton.performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(served.server.baseUrl() + "/trailer.mp4", started.getDataString());
        assertEquals("Северный маяк / Трейлер", started.getStringExtra("title"));

        // Series 103 has no trailer in the sample data, so its trailer button is GONE instead of
        // visible.
        assertEquals(View.GONE, open(103).getBinding().trailerButton.getVisibility());
    }

    @Test
    public void theTorrentsButtonStartsTheTorrentList() throws Exception {
        DetailActivity activity = open(104);
        assertTrue(activity.getBinding().torrentsButton.performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TorrentActivity.class.getName(), started.getComponent().getClassName());
        // The torrent list receives the series id under the same id key that the detail screen
        // itself is opened with.
        assertEquals(104, started.getIntExtra("id", 0));
    }

    @Test
    public void theFilmPageButtonSendsAViewIntent() throws Exception {
        DetailActivity activity = open(102);
        assertTrue(activity.getBinding().filmPageButton.performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the https scheme and the trailing id segment are checked, so the rest of the page
        // address is not pinned by this test.
        assertEquals("https", started.getData().getScheme());
        assertEquals("102", started.getData().getLastPathSegment());
    }

    @Test
    public void anUnknownIdOrNoExtrasFinish() throws Exception {
        // 999 is absent from the sample data and an Intent with no extras has no id, so both must
        // end with isFinishing true.
        assertTrue(open(999).isFinishing());
        assertTrue(open(new Intent()).isFinishing());
    }

    @Test
    public void focusSwapsAButtonsBackground() throws Exception {
        DetailActivity activity = open(101);
        View button = activity.getBinding().torrentsButton;
        // The listener is called directly rather than moving focus; focused gives
        // shape_background, blurred gives shape_background2, and neither may finish the activity.
        button.getOnFocusChangeListener().onFocusChange(button, true);
        assertEquals(R.drawable.shape_background, shadowOf(button.getBackground()).getCreatedFromResId());
        button.getOnFocusChangeListener().onFocusChange(button, false);
        assertEquals(R.drawable.shape_background2, shadowOf(button.getBackground()).getCreatedFromResId());
        assertFalse(activity.isFinishing());
    }
}
