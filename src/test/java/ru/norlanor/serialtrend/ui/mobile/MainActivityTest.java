/*
 * Exercises MainActivity's mobile grid against the sample server: loading and empty states, swipe
 * refresh, the four filter sheets with their saved preferences, button looks and filter icon tint,
 * the drawer, card clicks and the double back exit. shown reads the film ids straight from the
 * adapter's differ, so checks compare ids rather than views. The last group feeds hand-built
 * Series through MultiStepLambda, writing one preference at a time, to pin the genre, country,
 * rating and voice matching rules.
 */
package ru.norlanor.serialtrend.ui.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.models.Series;
import semaphore.MultiStepLambda;
import testsupport.Sample;
import ui.adapters.ListAdapterProxy;
import ui.adapters.SeriesListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Sample.Served served = new Sample.Served(true);
    private MainActivity activity;


    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivityFragment fragment() {
        return (MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    private RecyclerView grid() {
        return fragment().getBinding().recyclerView;
    }

    /** The film ids that the grid shows. */
    private List<Integer> shown() {
        // A null adapter yields an empty list, so shown can be polled before the fragment has
        // attached one; each item is cast through ListAdapterProxy to Series for its filmId.
        List<Integer> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = grid().getAdapter();
        if (adapter != null) {
            for (Object item : ((ListAdapterProxy) ((SeriesListAdapter) adapter).differ.getValue()).items) {
                ids.add(((Series) item).getFilmId());
            }
        }
        return ids;
    }

    private void awaitGrid(int size) throws InterruptedException {
        // Both the id count and at least one laid-out child are required, so the cards are bound
        // as well as the list set.
        Sample.idleUntil(() -> shown().size() == size && grid().getChildCount() > 0);
    }

    private void settle(DrawerLayout drawer, boolean open) throws InterruptedException {
        Sample.idleUntil(() -> {
            // computeScroll is called on each poll to step the drawer's slide along; the drawer
            // counts as settled only when its open and visible states both match the wanted one.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END) == open && drawer.isDrawerVisible(GravityCompat.END) == open;
        });
    }

    @Test
    public void gridShowsTheSeriesWithTitleRatingAndPoster() throws Exception {
        launch();
        awaitGrid(5);
        View card = grid().getChildAt(0);
        assertEquals("Северный маяк", ((TextView) card.findViewById(R.id.primary_text)).getText().toString());
        assertEquals("8.1", ((TextView) card.findViewById(R.id.item_movie_rating)).getText().toString());
        Sample.idleUntil(() -> ((android.widget.ImageView) card.findViewById(R.id.main_image)).getDrawable() != null);
        assertEquals(View.GONE, fragment().getBinding().progressView.getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndRetryReloads() throws Exception {
        // An empty series array gives a load with nothing to show, which is what brings up the
        // empty view.
        Files.writeString(served.data.toPath().resolve("series.json"), "{\"series\": []}");
        launch();
        View emptyView = fragment().getBinding().emptyView;
        Sample.idleUntil(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), shown());

        // The original file from Sample.FOLDER is copied back before retry so the reload returns
        // all five series; the empty view hides and progress shows at once, before that reload
        // completes.
        Files.copy(new File(Sample.FOLDER, "series.json").toPath(), served.data.toPath().resolve("series.json"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertTrue(fragment().getBinding().actionButton.performClick());
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(View.VISIBLE, fragment().getBinding().progressView.getVisibility());
        awaitGrid(5);
        assertEquals(View.GONE, fragment().getBinding().progressView.getVisibility());
    }

    @Test
    public void swipeRefreshReloadsTheList() throws Exception {
        launch();
        awaitGrid(5);
        String all = Files.readString(served.data.toPath().resolve("series.json"));
        // The file is cut just after the closing brace of the object before the one with filmId
        // 102, then closed with ]}; with 101 first in the sample, one series is left, so the grid
        // later holds 1 item.
        Files.writeString(served.data.toPath().resolve("series.json"), all.substring(0, all.lastIndexOf("},", all.indexOf("\"filmId\": 102")) + 1) + "]}");
        SwipeRefreshLayout swipe = fragment().getBinding().swipeRefresh;
        // mListener is private, so reflection fetches it and onRefresh is called as a swipe would;
        // setRefreshing(true) first sets the spinner state that the reload is then expected to
        // clear.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        awaitGrid(1);
        assertFalse(swipe.isRefreshing());
        // The expected count of 2 covers the launch load and this refresh.
        assertEquals(2, served.server.tunnelledRequests.get());
    }

    private void choose(Button button, String key, String choice) {
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        SelectBottomSheetFragmentMobileStaging sheet = (SelectBottomSheetFragmentMobileStaging) activity.getSupportFragmentManager().findFragmentByTag(key);
        ListView list = (ListView) sheet.requireView();
        // The loop keeps the last matching position, and the assertion requires it above 0, so an
        // entry at index 0 never counts as offered.
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (choice.equals(list.getItemAtPosition(i))) {
                position = i;
            }
        }
        assertTrue(choice + " is offered", position > 0);
        // performItemClick uses the visible child at that position; after idling, the sheet must
        // be removing or already detached.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }

    private int filterIconColour() {
        MenuItem item = activity.getBinding().toolbar.getMenu().findItem(R.id.action_filters);
        PorterDuffColorFilter set = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.filter_set), PorterDuff.Mode.MULTIPLY);
        // Only a MULTIPLY filter with the filter_set colour maps to filter_set; no filter or any
        // other one maps to filter_empty.
        return set.equals(item.getIcon().getColorFilter()) ? R.color.filter_set : R.color.filter_empty;
    }

    private int background(Button button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachFilterSheetSavesHighlightsTintsAndNarrowsAndResetShowsAllAgain() throws Exception {
        launch();
        awaitGrid(5);
        MainMobileButtons buttons = new MainMobileButtons(activity);
        // Each row holds the button, its preference key, the choice, the ids expected after
        // choosing and the expected filter icon colour; the voice row expects the icon to stay
        // filter_empty although it narrows the grid.
        Object[][] cases = {
                {buttons.country, "filter_country", "США", List.of(102, 105), R.color.filter_set},
                {buttons.genre, "filter_genre", "Драма", List.of(101, 102), R.color.filter_set},
                {buttons.rating, "filter_r", "8", List.of(101, 104), R.color.filter_set},
                {buttons.voice, "filter_voice", "NewStudio", List.of(101, 104), R.color.filter_empty},
        };
        for (Object[] c : cases) {
            Button button = (Button) c[0];
            choose(button, (String) c[1], (String) c[2]);
            assertEquals(c[2], activity.preference.getString((String) c[1], ""));
            assertEquals(R.drawable.select_default_active, background(button));
            assertEquals(c[4], filterIconColour());
            assertEquals(c[3], shown());

            // Clicking the root view of the Other sheet resets the filter: it must clear the key,
            // restore the default background, untint the icon and show all five ids, so the next
            // row starts from an unfiltered grid.
            assertTrue(buttons.other.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            MainFilterFragment other = (MainFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("Other");
            assertTrue(other.requireView().performClick());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", activity.preference.getString((String) c[1], ""));
            assertEquals(R.drawable.select_default, background(button));
            assertEquals(R.color.filter_empty, filterIconColour());
            assertEquals(List.of(101, 102, 103, 104, 105), shown());
        }
    }

    /** The drawer's buttons, as the activity's binding holds them. */
    private static final class MainMobileButtons {
        final Button country;
        final Button genre;
        final Button rating;
        final Button voice;
        final Button other;

        /**
         * All five buttons are read from the binding's main layout when this is built, so it needs
         * an activity that launch has already set up.
         */
        MainMobileButtons(MainActivity activity) {
            country = activity.getBinding().main.filterButtonCountry;
            genre = activity.getBinding().main.filterButtonGenre;
            rating = activity.getBinding().main.filterButtonR;
            voice = activity.getBinding().main.filterButtonVoice;
            other = activity.getBinding().main.filterButtonOther;
        }
    }

    @Test
    public void aBlurredFilterButtonKeepsItsSetLookAndFocusDarkensItsText() throws Exception {
        launch();
        Button genre = activity.getBinding().main.filterButtonGenre;
        Button voice = activity.getBinding().main.filterButtonVoice;
        // commit writes the genre choice synchronously before the focus calls, so the blur branch
        // sees a set filter.
        activity.preference.edit().putString("filter_genre", "Драма").commit();
        genre.getOnFocusChangeListener().onFocusChange(genre, true);
        assertEquals(ContextCompat.getColor(activity, R.color.black), genre.getCurrentTextColor());
        genre.getOnFocusChangeListener().onFocusChange(genre, false);
        // Blurred with a set filter gives shape_background2 and white text; voice, whose
        // preference this test does not set, gets shape_background3 instead.
        assertEquals(R.drawable.shape_background2, background(genre));
        assertEquals(ContextCompat.getColor(activity, R.color.white), genre.getCurrentTextColor());
        voice.getOnFocusChangeListener().onFocusChange(voice, false);
        assertEquals(R.drawable.shape_background3, background(voice));
    }

    @Test
    public void theFiltersActionOpensTheDrawerAndClosesItWhenOpen() throws Exception {
        launch();
        DrawerLayout drawer = activity.getBinding().drawerLayout;
        MenuItem filters = activity.getBinding().toolbar.getMenu().findItem(R.id.action_filters);
        // onOptionsItemSelected is called directly with the toolbar's filters item; a second call
        // on an open drawer must close it.
        activity.onOptionsItemSelected(filters);
        settle(drawer, true);
        activity.onOptionsItemSelected(filters);
        settle(drawer, false);
    }

    @Test
    public void aCardOpensTheDetailScreenWithTheId() throws Exception {
        launch();
        awaitGrid(5);
        // The second card belongs to film 102, the id the DetailActivity intent must carry.
        assertTrue(grid().getChildAt(1).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("id", 0));
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsFinishes() throws Exception {
        launch();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_on_back_2), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2100 ms the first press has expired, so the second press only restarts the window;
        // the third, 1500 ms later, is within two seconds of it and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The filter rules of MultiStepLambda kind 5, on the fragment's own preferences and grid.

    private static Series series(int id, List<String> genres, String country, double rating, List<List<String>> voices) {
        // One TorrentData is made per entry in voices, so an empty list gives a series with no
        // torrents and a null entry gives one torrent with null voices.
        List<Series.TorrentData> torrents = new ArrayList<>();
        for (List<String> voice : voices) {
            torrents.add(new Series.TorrentData("2026-01-01", "magnet:?xt=urn:btih:" + id, "1080p", "WEB-DL", false, false, "",
                    "1 GB", 1, 1, voice, new Series.Seasons(1)));
        }
        return new Series(id, "Сериал " + id, null, "", "", "", genres, country, rating, null, torrents, null, null, 1);
    }

    private List<Integer> filterWith(String key, String value, Series... list) {
        // commit stores the value before invoke runs, and the ids are read right after invoke
        // returns without idling, so the filtered list must reach the adapter synchronously.
        fragment().prefs.edit().putString(key, value).commit();
        new MultiStepLambda(fragment(), 5).invoke(List.of(list));
        return shown();
    }

    @Test
    public void genresMatchInTheirCapitalisedForm() throws Exception {
        launch();
        // Lower-case драма and padded Драма both match Драма, while комедия does not.
        assertEquals(List.of(1, 3), filterWith("filter_genre", "Драма",
                series(1, List.of("драма"), "США", 7, List.of()),
                series(2, List.of("комедия"), "США", 7, List.of()),
                series(3, List.of(" Драма "), "США", 7, List.of())));
    }

    @Test
    public void countriesMatchByCommaSeparatedPartOrAsAWhole() throws Exception {
        launch();
        // США, Канада matches by its comma-separated part, but Новая Канада, which only contains
        // the word, does not.
        assertEquals(List.of(1), filterWith("filter_country", "Канада",
                series(1, List.of(), "США, Канада", 7, List.of()),
                series(2, List.of(), "Россия", 7, List.of()),
                series(3, List.of(), "Новая Канада", 7, List.of())));
    }

    @Test
    public void theRatingIsAMinimum() throws Exception {
        launch();
        // 8.0 passes the minimum of 8, 7.99 falls short, and 9.1 passes.
        assertEquals(List.of(1, 3), filterWith("filter_r", "8",
                series(1, List.of(), "США", 8.0, List.of()),
                series(2, List.of(), "США", 7.99, List.of()),
                series(3, List.of(), "США", 9.1, List.of())));
    }

    @Test
    public void aTorrentWithoutVoicesCountsAsOriginal() throws Exception {
        launch();
        List<List<String>> none = new ArrayList<>();
        // A list holding one null gives a torrent with null voices, which counts as Оригинальный;
        // a LostFilm torrent does not.
        none.add(null);
        assertEquals(List.of(1), filterWith("filter_voice", "Оригинальный",
                series(1, List.of(), "США", 7, none),
                series(2, List.of(), "США", 7, List.of(List.of("LostFilm")))));
    }

    @Test
    public void aSeriesWithTwoMatchingVoicesIsShownOnce() throws Exception {
        launch();
        // Both torrents match the two-voice choice, yet the series must appear only once.
        assertEquals(List.of(1), filterWith("filter_voice", "LostFilm, NewStudio",
                series(1, List.of(), "США", 7, List.of(List.of("LostFilm"), List.of("NewStudio")))));
    }
}
