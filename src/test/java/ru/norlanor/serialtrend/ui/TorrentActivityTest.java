/*
 * Opens TorrentActivity for sample ids and checks each torrent row's text, that a row click starts
 * a magnet view intent or shows an error toast, and where the id is taken from. open waits until
 * the list holds the expected row count or the activity is finishing, so tests that expect the
 * screen to close pass a count of 0.
 */
package ru.norlanor.serialtrend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityTorrentBinding;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.norlanor.serialtrend.R;
import testsupport.Sample;

@RunWith(RobolectricTestRunner.class)
public class TorrentActivityTest {
    @Rule
    public final Sample.Served served = new Sample.Served(false);


    private TorrentActivity open(Intent intent, int rows) throws InterruptedException {
        TorrentActivity activity = Robolectric.buildActivity(TorrentActivity.class, intent).setup().get();
        Sample.idleUntil(() -> activity.isFinishing() || list(activity).getChildCount() == rows);
        return activity;
    }

    /**
     * binding is read through getValue and cast to ActivityTorrentBinding to reach its list.
     */
    private static RecyclerView list(TorrentActivity activity) {
        return ((ActivityTorrentBinding) activity.binding.getValue()).list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowShowsVoicesSizeSeasonsAndQuality() throws Exception {
        RecyclerView list = list(open(new Intent().putExtra("id", 101), 2));
        View full = list.getChildAt(0);
        assertEquals("LostFilm, NewStudio", text(full, R.id.name));
        // Info joins date, size and either Полный сезон for a full season or the episode count, as
        // the second row's 8 серий shows; desc keeps a trailing space when nothing follows the
        // quality, as for 720p.
        assertEquals("2026-11-30 / 31.2 GB / Полный сезон", text(full, R.id.info));
        assertEquals("WEB-DL 1080p / HEVC / HDR10", text(full, R.id.desc));
        View episodes = list.getChildAt(1);
        assertEquals("2026-11-20 / 6.1 GB / 8 серий", text(episodes, R.id.info));
        assertEquals("WEB-DL 720p ", text(episodes, R.id.desc));

        assertEquals("WEB-DL 2160p / Dolby Vision / HEVC ", text(list(open(new Intent().putExtra("id", 102), 1)).getChildAt(0), R.id.desc));
        assertEquals("Оригинальный", text(list(open(new Intent().putExtra("id", 103), 1)).getChildAt(0), R.id.name));
    }

    @Test
    public void aRowOpensItsMagnetLinkOrShowsTheErrorToast() throws Exception {
        TorrentActivity activity = open(new Intent().putExtra("id", 101), 2);
        assertTrue(list(activity).getChildAt(1).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString().startsWith("magnet:?xt=urn:btih:"));
        assertEquals("[ST] Северный маяк / LostFilm / 8 с", started.getStringExtra("title"));
        assertEquals(served.server.baseUrl() + "/posters/101.png", started.getStringExtra("poster"));

        // From here Robolectric's startActivity throws when no activity can handle the intent,
        // which the first row's click turns into the torr_error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(list(activity).getChildAt(0).performClick());
        assertEquals(activity.getString(R.string.torr_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIdMayComeFromTheDataUriAndWithoutAnIdTheScreenFinishes() throws Exception {
        // The id 104 is taken from the last path segment of the data URI; a non-numeric segment
        // such as latest, like no id at all, makes the screen finish.
        TorrentActivity activity = open(new Intent().setData(Uri.parse("https://example.org/series/104")), 2);
        assertEquals("NewStudio", text(list(activity).getChildAt(0), R.id.name));

        assertTrue(open(new Intent(), 0).isFinishing());
        assertTrue(open(new Intent().setData(Uri.parse("https://example.org/series/latest")), 0).isFinishing());
    }
}
