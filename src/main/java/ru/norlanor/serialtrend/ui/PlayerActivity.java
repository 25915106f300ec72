/*
 * Plays the media URI from the launching intent with an ExoPlayer in a full-screen activity.
 * onCreate builds the shared HTTP data source factory and the track selection parameters, and
 * initializePlayer later requires both, so a player can only be built after onCreate has run.
 * onStart and onResume call initializePlayer. It builds a player only while none exists, then
 * loads the single media item and prepares it. onStop releases the player and clears the field, so
 * each new start builds a fresh one. Whether a player could be set up decides whether the system
 * bars are hidden. The back key either hides the controller or counts toward a two-press exit.
 */
package ru.norlanor.serialtrend.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import app.ui.callbacks.PlaybackListener;
import app.ui.callbacks.PlayerControlsListener;

import com.google.common.collect.ImmutableList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import binding.ActivityPlayerBinding;

import ru.norlanor.serialtrend.App;
import ru.norlanor.serialtrend.R;

import series.BindingInflater;

import tasks.DelayedTask;

import ui.ClickHandler;

public final class PlayerActivity extends AppCompatActivity {
    public static final int STABLE = 0;
    /**
     * Created anew for each player built in initializePlayer and handed to that player's builder.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Built once in onCreate with the highest supported bitrate forced, then applied to every
     * player that initializePlayer builds; initializePlayer fails its null check if this is still
     * unset.
     */
    public DefaultTrackSelector.Parameters trackSelectionParameters;
    /**
     * Built in onCreate before any player exists; initializePlayer wraps it in the media source
     * factory and requires it to be non-null.
     */
    public DefaultDataSource.Factory dataSourceFactory;
    public PlayerView playerView;
    /**
     * Null before the first initializePlayer, after a start whose intent has no data URI, and
     * after onStop.
     */
    public ExoPlayer player;
    /**
     * Rebuilt from the intent each time a new player is built, and reloaded into the player on
     * every initializePlayer call.
     */
    public MediaItem mediaItem;
    /**
     * The view binding is inflated on the first getValue call, which happens in onCreate just
     * before setContentView.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInflater(this, 11));
    public final PlayerControlsListener controllerVisibilityListener = new PlayerControlsListener(this);
    /**
     * Back presses counted toward exit; hiding the controller resets it to 0.
     */
    public int backPressCount;
    public Dialog fullscreenDialog;
    public ImageButton fullscreenButton;

    /**
     * Lets the player view handle each key first, so its controller and playback keys react before
     * the activity's default handling; true means one of them consumed the event. Throws if
     * onCreate has not yet stored the view.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        PlayerView view = this.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        } else if (view.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * While the controller is fully visible and playback is actually running, a back press only
     * hides the controller and resets the count. In every other case the press counts: the first
     * shows a toast and schedules a task to run after 2000 ms, and the next closes the activity.
     * Example: with the controller hidden and the count at 0, one press gives 1 and the toast, and
     * a second gives 2, so finishAfterTransition runs.
     */
    @Override
    public final void onBackPressed() {
        PlayerView view = this.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        if (view.isControllerFullyVisible()) {
            ExoPlayer currentPlayer = this.player;
            // A visible controller is hidden first while the player is ready and set to play
            if (currentPlayer != null && currentPlayer.getPlaybackState() == Player.STATE_READY && currentPlayer.getPlayWhenReady()) {
                // Ready and set to play is not enough: a suppression reason such as transient
                // audio focus loss means playback is not progressing, so the press counts toward
                // exit instead.
                if (currentPlayer.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                    view.hideController();
                    this.backPressCount = 0;
                    return;
                }
            }
        }
        // The second press within the delay closes the player
        int pressCount = this.backPressCount + 1;
        this.backPressCount = pressCount;
        if (pressCount >= 2) {
            finishAfterTransition();
            return;
        }
        // The toast and the delayed task are posted only on the first counted press.
        if (pressCount == 1) {
            Toast.makeText(this, getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 12), 2000L);
        }
    }

    /**
     * Order matters here: the data source factory and the track selection parameters must exist
     * before onStart calls initializePlayer, and the view must be stored in its field before the
     * other lifecycle methods read it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Content draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // The HTTP data source settings are built once here, before any player exists, so every
        // player created later shares them.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Follows redirects that switch between HTTP and HTTPS, which the factory refuses by
        // default.
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        // Keeps a POST request as POST when the server answers with a 302 redirect.
        httpDataSourceFactory.setKeepPostFor302Redirects(true);
        this.dataSourceFactory = new DefaultDataSource.Factory(getApplicationContext(), httpDataSourceFactory);
        setContentView(((ActivityPlayerBinding) this.binding.getValue()).root);
        PlayerView view = ((ActivityPlayerBinding) this.binding.getValue()).playerView;
        this.playerView = view;
        view.setControllerVisibilityListener(this.controllerVisibilityListener);
        boolean isTelevision = false;
        // Television devices are detected by UI mode or by a TV system feature
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION || getPackageManager().hasSystemFeature("com.google.android.tv") || getPackageManager().hasSystemFeature("android.software.leanback") || getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            isTelevision = true;
        }
        // The detected value overwrites the shared App flag on every creation.
        App.isTelevision = isTelevision;
        // On phones and tablets the bottom bar is removed and the player view's own fullscreen
        // button gets a click listener; on a television the bottom bar stays and no such listener
        // is set.
        if (!isTelevision) {
            LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setFullscreenButtonClickListener(new PlayerControlsListener(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        }
        // The title extra is optional; without it the title view keeps its layout text.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            TextView titleView = (TextView) findViewById(R.id.title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        // The fullscreen button from the layout gets its own click handler and is kept in a field.
        ImageButton button = (ImageButton) findViewById(R.id.exo_fullscreen_button);
        button.setOnClickListener(new ClickHandler(this, 3));
        this.fullscreenButton = button;
        if (view != null) {
            // Focusing the player view lets remote and keyboard key events reach it.
            view.requestFocus();
            DefaultTrackSelector.Parameters.Builder parametersBuilder = new DefaultTrackSelector.Parameters.Builder(this);
            // Track selection always picks the highest bitrate the device supports instead of
            // adapting to bandwidth.
            parametersBuilder.setForceHighestSupportedBitrate(true);
            this.trackSelectionParameters = parametersBuilder.build();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }

    /**
     * onStart has normally built the player already, so initialization here runs only while the
     * player is still null, as when the intent carries no data URI; the view gets the resume call
     * either way.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.player == null) {
            // When no player could be built the system bars stay visible; otherwise they are
            // hidden for full-screen playback.
            setSystemUiVisible(!initializePlayer());
        }
        PlayerView view = this.playerView;
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * Runs after onCreate and after each return from onStop, both times with a null player field,
     * so initializePlayer builds a new player here.
     */
    @Override
    public final void onStart() {
        super.onStart();
        setSystemUiVisible(!initializePlayer());
        PlayerView view = this.playerView;
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * Releasing in onStop pairs with building in onStart, so no player is held while the activity
     * is not visible.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer exoPlayer = this.player;
        // Releases the player and detaches it from the view
        if (exoPlayer != null) {
            exoPlayer.release();
            PlayerView view = this.playerView;
            if (view != null) {
                // Detaching keeps the view from referring to the released player.
                view.setPlayer(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        }
        // Clearing the field lets the next onStart or onResume build a new player.
        this.player = null;
    }

    /**
     * Builds the player on first use, then sets the media item from the intent and prepares it.
     * Returns false when the intent carries no data.
     */
    public final boolean initializePlayer() {
        ExoPlayer currentPlayer = this.player;
        // A new player is built only when none exists; an existing one goes straight to reloading
        // the media item.
        if (currentPlayer == null) {
            // Without a data URI nothing is built, and false tells the caller to keep the system
            // bars visible.
            if (getIntent().getData() == null) {
                return false;
            }
            String dataString = getIntent().getDataString();
            Intrinsics.checkNotNull(dataString);
            Uri uri = Uri.parse(dataString);
            String currentDataString = getIntent().getDataString();
            // HLS playlists get their MIME type set explicitly
            String mimeType = currentDataString != null && StringsKt.contains(currentDataString, ".m3u8", false) ? "application/x-mpegURL" : null;
            // Example: a data string containing .m3u8 gets the HLS MIME type, while one ending in
            // .mp4 gets null and its format is inferred from the URI; the match is case-sensitive,
            // so .M3U8 does not count.
            this.mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(mimeType).build();
            this.trackSelector = new DefaultTrackSelector(this);
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            DefaultTrackSelector selector = this.trackSelector;
            Intrinsics.checkNotNull(selector);
            playerBuilder.setTrackSelector(selector);
            DefaultDataSource.Factory dataSource = this.dataSourceFactory;
            Intrinsics.checkNotNull(dataSource);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Reads media through the shared data source factory from onCreate, using the default
            // extractors.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSource, extractorsFactory);
            playerBuilder.setMediaSourceFactory(mediaSourceFactory);
            // 50 s minimum and 60 s maximum buffer, 1.5 s to start playback and 2 s after a
            // rebuffer.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(50000, 60000, 1500, 2000).build();
            playerBuilder.setLoadControl(loadControl);
            ExoPlayer newPlayer = playerBuilder.build();
            PlaybackListener playerListener = new PlaybackListener(this);
            newPlayer.addListener(playerListener);
            DefaultTrackSelector.Parameters selectionParameters = this.trackSelectionParameters;
            Intrinsics.checkNotNull(selectionParameters);
            // Applies the forced highest-bitrate parameters from onCreate in place of the
            // selector's defaults.
            newPlayer.setTrackSelectionParameters(selectionParameters);
            EventLogger logger = new EventLogger();
            // EventLogger writes the player's analytics events to logcat.
            newPlayer.addAnalyticsListener(logger);
            // Usage media with content type movie marks media playback, so audio focus is handled
            // for it.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
            // Passing true lets the player request and respond to audio focus itself.
            newPlayer.setAudioAttributes(audioAttributes, true);
            // Playback starts as soon as the player is ready after prepare.
            newPlayer.setPlayWhenReady(true);
            PlayerView view = this.playerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            view.setPlayer(newPlayer);
            this.player = newPlayer;
        }
        // Runs for new and existing players alike; setMediaItems replaces the playlist with the
        // single stored item and resets the position, so a repeated call restarts that item rather
        // than queueing a duplicate.
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            MediaItem item = this.mediaItem;
            Intrinsics.checkNotNull(item);
            ImmutableList items = ImmutableList.of(item);
            exoPlayer.setMediaItems(items);
        }
        ExoPlayer preparedPlayer = this.player;
        if (preparedPlayer != null) {
            // prepare starts loading, and because playWhenReady is set, playback follows once
            // enough is buffered.
            preparedPlayer.prepare();
        }
        // True whenever a player exists after this call.
        return true;
    }

    /**
     * Passing true shows the status and navigation bars, false hides them.
     */
    public final void setSystemUiVisible(boolean visible) {
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 the window insets controller hides or shows the bars; older levels use the
        // deprecated flag value for immersive sticky fullscreen while the bars are hidden.
        if (sdkInt >= Build.VERSION_CODES.S) {
            WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(decorView);
            if (insetsController != null) {
                // Hidden bars reappear temporarily on a swipe from the screen edge, then hide
                // again.
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                if (visible) {
                    insetsController.show(WindowInsetsCompat.Type.systemBars());
                } else {
                    insetsController.hide(WindowInsetsCompat.Type.systemBars());
                }
            }
        } else if (visible) {
            // A value of 0 clears every flag, bringing the bars back.
            decorView.setSystemUiVisibility(0);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
