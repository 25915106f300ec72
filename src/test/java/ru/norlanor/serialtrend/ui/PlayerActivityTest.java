/*
 * Drives PlayerActivity under Robolectric against the sample server. Each test builds the activity
 * through play, which keeps its ActivityController for later lifecycle steps. The tests check the
 * media item the player receives, the system bars, the phone and TV fullscreen paths, back
 * handling and release on stop. A ready and playing ExoPlayer is faked with a dynamic proxy so
 * that the playback branch of back handling can be reached.
 */
package ru.norlanor.serialtrend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.norlanor.serialtrend.App;
import ru.norlanor.serialtrend.R;
import testsupport.Sample;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public final Sample.Served served = new Sample.Served(false);
    private ActivityController<PlayerActivity> controller;


    /**
     * The title extra is always set, but the data URI, built from the server's base URL, is added
     * only for a non-null path, so a test can start the screen with no media.
     */
    private PlayerActivity play(String path) {
        Intent intent = new Intent().putExtra("title", "Северный маяк / Трейлер");
        if (path != null) {
            intent.setData(Uri.parse(served.server.baseUrl() + path));
        }
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    private static boolean barsVisible(PlayerActivity activity) {
        // The bars count as visible only when every systemBars bit is among the requested visible
        // types; one hidden bar makes this false.
        int bars = WindowInsets.Type.systemBars();
        return (activity.getWindow().getInsetsController().getRequestedVisibleTypes() & bars) == bars;
    }

    @Test
    public void thePlayerGetsTheUrlPlaysWhenReadyAndIsPrepared() {
        PlayerActivity activity = play("/trailer/index.m3u8");
        MediaItem item = activity.player.getCurrentMediaItem();
        assertEquals(served.server.baseUrl() + "/trailer/index.m3u8", item.localConfiguration.uri.toString());
        assertEquals("application/x-mpegURL", item.localConfiguration.mimeType);
        assertTrue(activity.player.getPlayWhenReady());
        assertFalse(activity.player.getPlaybackState() == Player.STATE_IDLE);
        assertSame(activity.player, activity.playerView.getPlayer());
        assertEquals("Северный маяк / Трейлер", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // A .mp4 path gets no MIME type on its media item, unlike the HLS playlist above.
        assertNull(play("/trailer.mp4").player.getCurrentMediaItem().localConfiguration.mimeType);
    }

    @Test
    public void withoutDataNoPlayerIsBuiltAndTheSystemBarsStay() {
        // With no data the activity leaves player null and never hides the bars.
        PlayerActivity activity = play(null);
        assertNull(activity.player);
        assertTrue(barsVisible(activity));
    }

    @Test
    public void onAPhoneTheBottomBarIsGoneAndThePlayerViewsFullscreenButtonHidesTheBars() {
        PlayerActivity activity = play("/trailer.mp4");
        assertFalse(App.isTelevision);
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBar).getVisibility());
        View fullscreen = activity.playerView.findViewById(androidx.media3.ui.R.id.exo_fullscreen);
        assertEquals(View.VISIBLE, fullscreen.getVisibility());
        assertTrue(fullscreen.performClick());
        assertFalse(barsVisible(activity));
        assertTrue(fullscreen.performClick());
        assertTrue(barsVisible(activity));
    }

    @Test
    @Config(qualifiers = "television")
    public void onATvTheBottomBarShowsAndItsButtonTogglesFullscreen() {
        PlayerActivity activity = play("/trailer.mp4");
        assertTrue(App.isTelevision);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBar).getVisibility());
        View root = activity.findViewById(R.id.bottomBar).getRootView();

        // On TV the first click moves the player view into a new dialog's window, so its root
        // becomes the dialog's decor view; the second click drops the dialog and puts the view
        // back under the activity's original root.
        assertTrue(activity.fullscreenButton.performClick());
        assertNotNull(activity.fullscreenDialog);
        assertTrue(activity.fullscreenDialog.isShowing());
        assertSame(activity.fullscreenDialog.getWindow().getDecorView(), activity.playerView.getRootView());

        assertTrue(activity.fullscreenButton.performClick());
        assertNull(activity.fullscreenDialog);
        assertSame(root, activity.playerView.getRootView());
    }

    /** A player that is ready and playing, which media under Robolectric does not stay long enough to be. */
    private static ExoPlayer playing() {
        return (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class<?>[]{ExoPlayer.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getPlaybackState":
                    return Player.STATE_READY;
                case "getPlayWhenReady":
                    return true;
                case "getPlaybackSuppressionReason":
                    return Player.PLAYBACK_SUPPRESSION_REASON_NONE;
                default:
                    // Any method not listed answers false if it returns boolean and null
                    // otherwise; a method returning another primitive type would throw
                    // NullPointerException on unboxing, so callers must stay within the listed
                    // getters and void methods.
                    return method.getReturnType() == boolean.class ? false : null;
            }
        });
    }

    @Test
    public void backHidesTheControllerWhilePlayingElseTwoPressesWithinTwoSecondsFinish() {
        PlayerActivity activity = play("/trailer.mp4");
        // The real player is released before the proxy replaces it, since only the proxy stays in
        // the ready, playing state that the first back press needs.
        activity.player.release();
        activity.player = playing();
        activity.playerView.showController();
        // The 500 ms idle lets the controller finish appearing, and later hiding, before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.playerView.isControllerFullyVisible());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.playerView.isControllerFullyVisible());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the controller hidden, back now shows the exit toast instead; after 2100 ms that
        // press has expired, so the next one counts as a first press again and only the press
        // straight after it finishes.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_on_back_2), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onStopReleasesThePlayerAndDetachesItFromTheView() {
        PlayerActivity activity = play("/trailer.mp4");
        ExoPlayer player = activity.player;
        // The player is captured before stop because onStop both releases it and clears the
        // activity's field.
        controller.pause().stop();
        assertTrue(player.isReleased());
        assertNull(activity.player);
        assertNull(activity.playerView.getPlayer());
    }
}
