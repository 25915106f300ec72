package ru.norlanor.serialtrend.ui;

import A0.t_2;

import B0.d;
import B0.h_2;

import C4.i_2;

import J.D0_2;
import J.E0_2;
import J.N_2;
import J.e0_2;
import J.f0_2;

import K4.l_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import b3.C_2;
import b3.E;
import b3.Q_2;

import b5.e_2;

import d2.j_2;

import d5.a_2;

import e3.b_2;

import e4.c_2;

import f.k_2;

import h0.A_2;
import h0.B_2;
import h0.H_2;
import h0.I_2;
import h0.K_2;
import h0.x_2;
import h0.y_2;

import h1.u_2;

import j1.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import k0.r_2;
import k0.w_2;

import o0.F_2;
import o0.S_2;
import o0.T;
import o0.X_2;
import o0.z_2;

import p0.o_2;

import r4.g;

import ru.norlanor.serialtrend.App;
import ru.norlanor.serialtrend.R;

import x0.W_2;
import x0.q_2;

public final class PlayerActivity extends k_2 {
    public static final int STABLE;
    public t_2 eventListener;
    public A0.k_2 analyticsListener;
    public j_2 trackSelector;
    public PlayerView playerView;
    public z_2 player;
    public H_2 mediaItem;
    public final Object binding = b_2.p(new l_2(this, 11));
    public final a_2 controllerVisibilityListener = new a_2(this);
    public int backPressCount;
    public Dialog fullscreenDialog;
    public ImageButton fullscreenButton;

    static {
        STABLE = 0;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        g.e(keyEvent, "event");
        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            g.i("playerView");
            throw null;
        } else if (playerView2.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onBackPressed() {
        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            g.i("playerView");
            throw null;
        }
        s_2 controller = playerView2.v;
        if (controller != null && controller.h()) {
            z_2 currentPlayer = this.player;
            // A visible controller is hidden first while the player is ready and set to play
            if (currentPlayer != null && currentPlayer.D() == 3 && currentPlayer.C()) {
                currentPlayer.X();
                if (currentPlayer.h0_3.m == 0) {
                    // The controller is hidden only when the playback state is idle-free with no
                    // suppression reason, and the back-press counter is reset so the next press
                    // starts a fresh sequence.
                    PlayerView playerView3 = this.playerView;
                    if (playerView3 == null) {
                        g.i("playerView");
                        throw null;
                    }
                    s_2 visibleController = playerView3.v;
                    if (visibleController != null) {
                        visibleController.g();
                    }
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
        if (pressCount == 1) {
            Toast.makeText(this, getString(2131951845), 0).show();
            // The posted runnable runs on the main looper after two seconds and is what lets a
            // later single press start over instead of closing.
            new Handler(Looper.getMainLooper()).postDelayed(new E0.k_2(this, 12), 2000L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 30 the window inset helper for that level is used, older levels take the
        // compatibility path; both pass false so content draws behind the system bars.
        if (sdkInt >= 30) {
            f0_2.a(window, false);
        } else {
            e0_2.a(window, false);
        }
        // Track selection parameters are built once here and handed to the selector before any
        // player exists, so every player created later shares them.
        u_2 parameters = new u_2(1, (byte) 0);
        parameters.p = true;
        parameters.q = true;
        this.trackSelector = new j_2(getApplicationContext(), parameters);
        setContentView(((e_2) ((c_2) this.binding).getValue()).b);
        PlayerView playerView2 = ((e_2) ((c_2) this.binding).getValue()).a;
        this.playerView = playerView2;
        playerView2.setControllerVisibilityListener(this.controllerVisibilityListener);
        boolean wasTelevision = App.m;
        boolean isTelevision = false;
        // Television devices are detected by UI mode or by a TV system feature
        if ((getResources().getConfiguration().uiMode & 15) == 4 || getPackageManager().hasSystemFeature("com.google.android.tv") || getPackageManager().hasSystemFeature("android.software.leanback") || getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            isTelevision = true;
        }
        // The detected value overwrites the shared App flag on every creation, so the previous
        // value read just before is not kept.
        App.m = isTelevision;
        // On non-television devices the remote-oriented bottom bar is hidden and the player view's
        // own fullscreen button handles the toggle.
        if (!isTelevision) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottomBar);
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            PlayerView playerView3 = this.playerView;
            if (playerView3 != null) {
                playerView3.setFullscreenButtonClickListener(new a_2(this));
            } else {
                g.i("playerView");
                throw null;
            }
        }
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            TextView textView = (TextView) findViewById(2131362344);
            if (textView != null) {
                textView.setText(stringExtra);
            }
        }
        // This lookup is not null-checked, so the layout must contain the fullscreen button or
        // creation fails.
        ImageButton reference = (ImageButton) findViewById(R.id.exo_fullscreen_button);
        reference.setOnClickListener(new X2.a_2(this, 3));
        this.fullscreenButton = reference;
        PlayerView playerView4 = this.playerView;
        if (playerView4 != null) {
            // Focus is requested so key events from a remote reach the player view first through
            // dispatchKeyEvent.
            playerView4.requestFocus();
            C_2 sharedInstance = E.n;
            Q_2 emptyList = Q_2.q;
            new HashMap<>();
            new HashSet<>();
            A0.j_2 parametersBuilder = new A0.j_2(this);
            parametersBuilder.x = true;
            this.analyticsListener = new A0.k_2(parametersBuilder);
            return;
        }
        g.i("playerView");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The player is built here only when onStart did not already build it; a false result from
        // initialization means no data URI, which keeps the system bars visible.
        if (this.player == null) {
            setSystemUiVisible(!initializePlayer());
        }
        PlayerView playerView2 = this.playerView;
        if (playerView2 != null) {
            View view = playerView2.p;
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onResume();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Initialization runs on every start because onStop always releases the player and clears
        // the field.
        setSystemUiVisible(!initializePlayer());
        PlayerView playerView2 = this.playerView;
        if (playerView2 != null) {
            View view = playerView2.p;
            if (view instanceof GLSurfaceView) {
                ((GLSurfaceView) view).onResume();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        z_2 exoPlayer = this.player;
        // Releases the player and detaches it from the view
        if (exoPlayer != null) {
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.1.0] [")
                    .append(w_2.e).append("] [");
            HashSet registeredModules = I_2.a;
            String registeredModulesString;
            synchronized (I_2.class) {
                registeredModulesString = I_2.b;
            }
            k0.a_2.v("ExoPlayerImpl", builder.append(registeredModulesString).append("]").toString());
            exoPlayer.X();
            // Below API 21 the keep-alive audio track is released by hand here.
            if (w_2.a < 21) {
                AudioTrack audioTrack = exoPlayer.O;
                if (audioTrack != null) {
                    audioTrack.release();
                    exoPlayer.O = null;
                }
            }
            exoPlayer.z.d();
            exoPlayer.B.getClass();
            exoPlayer.C.getClass();
            o0.c_2 audioFocusManager = exoPlayer.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            if (!exoPlayer.k.x()) {
                exoPlayer.l.e(10, new h0.E(19));
            }
            exoPlayer.l.d();
            exoPlayer.i.a.removeCallbacksAndMessages(null);
            d bandwidthMeter = exoPlayer.t;
            o_2 analyticsCollector = exoPlayer.r;
            CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) ((h_2) bandwidthMeter).b.n;
            // The loop removes entries while iterating, which is allowed because the list is
            // copy-on-write.
            for (B0.c_2 listenerEntry : (CopyOnWriteArrayList<B0.c_2>) listeners) {
                if (listenerEntry.b == analyticsCollector) {
                    listenerEntry.c = true;
                    listeners.remove(listenerEntry);
                }
            }
            T playbackInfo = exoPlayer.h0_3;
            // Playback info is moved out of the sleeping state before being forced to idle, then
            // reset to its current period with buffered position equal to the start and zero total
            // buffer.
            if (playbackInfo.o) {
                exoPlayer.h0_3 = playbackInfo.a();
            }
            T idleInfo = exoPlayer.h0_3.g(1);
            exoPlayer.h0_3 = idleInfo;
            T resetInfo = idleInfo.b(idleInfo.b);
            exoPlayer.h0_3 = resetInfo;
            resetInfo.p = resetInfo.r;
            exoPlayer.h0_3.q = 0L;
            o_2 collector = exoPlayer.r;
            r_2 handler = collector.t;
            k0.a_2.k(handler);
            handler.c(new E0.k_2(collector, 18));
            exoPlayer.h.a();
            exoPlayer.M();
            Surface surface = exoPlayer.Q;
            // The owned surface is released and cleared so a later player does not reuse it.
            if (surface != null) {
                surface.release();
                exoPlayer.Q = null;
            }
            exoPlayer.b0 = j0.c_2.n;
            exoPlayer.e0 = true;
            PlayerView playerView2 = this.playerView;
            if (playerView2 != null) {
                playerView2.setPlayer(null);
            } else {
                g.i("playerView");
                throw null;
            }
        }
        this.player = null;
    }

    /**
     * Builds the player on first use, then sets the media item from the intent and prepares it.
     * Returns false when the intent carries no data.
     */
    public final boolean initializePlayer() {
        z_2 currentPlayer = this.player;
        int playbackState = 2;
        if (currentPlayer == null) {
            // Without a data URI nothing is built and the caller treats the result as a failed
            // start.
            if (getIntent().getData() == null) {
                return false;
            }
            h0.u_2 clippingBuilder = new h0.u_2();
            x_2 drmBuilder = new x_2();
            List streamKeys = Collections.EMPTY_LIST;
            Q_2 subtitleConfigurations = Q_2.q;
            h0.C_2 requestMetadata = h0.C_2.o;
            String dataString = getIntent().getDataString();
            g.b(dataString);
            Uri uri = Uri.parse(dataString);
            String currentDataString = getIntent().getDataString();
            // HLS playlists get their MIME type set explicitly
            String mimeType = currentDataString != null && y4.d.l0(currentDataString, ".m3u8") ? "application/x-mpegURL" : null;
            // A DRM license URI without a scheme UUID fails this check.
            k0.a_2.j(drmBuilder.b == null || drmBuilder.a != null);
            B_2 localConfiguration = uri != null ? new B_2(uri, mimeType, drmBuilder.a != null ? new y_2(drmBuilder) : null, null, streamKeys, null, subtitleConfigurations) : null;
            this.mediaItem = new H_2("", new h0.w_2(clippingBuilder), localConfiguration,
                    new A_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                    -3.4028235E38F), K_2.U, requestMetadata);
            this.eventListener = new t_2(this);
            o0.o_2 playerBuilder = new o0.o_2(this);
            t_2 listener = this.eventListener;
            g.b(listener);
            // Each builder setter is guarded because the builder may be used only before build
            // marks it consumed.
            k0.a_2.j(!playerBuilder.s);
            playerBuilder.e = new o0.l_2(listener, 1);
            j_2 selector = this.trackSelector;
            g.b(selector);
            F0.k_2 extractorsFactory = new F0.k_2();
            x0.l_2 mediaSourceFactory = new x0.l_2(selector, extractorsFactory);
            k0.a_2.j(!playerBuilder.s);
            playerBuilder.d = new o0.l_2(mediaSourceFactory, 2);
            // Each check requires the first value to be at least the second, so the chain fixes
            // 1500 ≤ 50000 and 2000 ≤ 50000 and 50000 ≤ 60000; 60000 max, 1500 to start playback
            // and 2000 after a rebuffer are then used below.
            o0.h_2.a(1500, 0, "bufferForPlaybackMs", "0");
            o0.h_2.a(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            o0.h_2.a(50000, 1500, "minBufferMs", "bufferForPlaybackMs");
            o0.h_2.a(50000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            o0.h_2.a(60000, 50000, "maxBufferMs", "minBufferMs");
            B0.e_2 allocator = new B0.e_2();
            o0.h_2 loadControl = new o0.h_2(allocator, 60000, 1500, 2000);
            k0.a_2.j(!playerBuilder.s);
            playerBuilder.f = new o0.l_2(loadControl, 0);
            k0.a_2.j(!playerBuilder.s);
            playerBuilder.s = true;
            z_2 newPlayer = new z_2(playerBuilder);
            d5.b_2 playerListener = new d5.b_2(this);
            k0.k_2 listenerSet = newPlayer.l;
            listenerSet.a(playerListener);
            A0.k_2 analytics = this.analyticsListener;
            g.b(analytics);
            newPlayer.R(analytics);
            C0.a_2 logger = new C0.a_2();
            o_2 collector = newPlayer.r;
            collector.getClass();
            collector.r.a(logger);
            // Usage value 1 with content type 3 marks media playback so audio focus is handled for
            // it.
            h0.e_2 audioAttributes = new h0.e_2(3, 0, 1, 1, 0);
            newPlayer.X();
            // Audio attributes and focus are changed only while the player has not been released.
            if (!newPlayer.e0) {
                if (!w_2.a(newPlayer.Y, audioAttributes)) {
                    newPlayer.Y = audioAttributes;
                    newPlayer.N(1, 3, audioAttributes);
                    listenerSet.c(20, new D0.o_2(audioAttributes, 17));
                }
                o0.c_2 audioFocusManager = newPlayer.A;
                audioFocusManager.b(audioAttributes);
                newPlayer.h.b(audioAttributes);
                boolean playWhenReady = newPlayer.C();
                int playerCommand = audioFocusManager.d(newPlayer.D(), playWhenReady);
                // Playback continues only when play-when-ready holds and the focus command is not
                // a refusal; otherwise the change is tagged with the other reason.
                newPlayer.U(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
                listenerSet.b();
            }
            // Play-when-ready is set before media is assigned, so playback begins as soon as
            // preparation allows.
            newPlayer.P(true);
            PlayerView playerView2 = this.playerView;
            if (playerView2 == null) {
                g.i("playerView");
                throw null;
            }
            playerView2.setPlayer(newPlayer);
            this.player = newPlayer;
        }
        z_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            H_2 item = this.mediaItem;
            g.b(item);
            Q_2 items = E.v(item);
            exoPlayer.X();
            ArrayList mediaSources = new ArrayList<>();
            // Each media item from the one-element list is turned into a source by the configured
            // factory.
            for (int i = 0; i < items.p; i++) {
                mediaSources.add(exoPlayer.q.a((H_2) items.get(i)));
            }
            exoPlayer.X();
            exoPlayer.B(exoPlayer.h0_3);
            exoPlayer.x();
            exoPlayer.G++;
            ArrayList holders = exoPlayer.o;
            // Removes the current playlist and its entries in the shuffle order
            if (!holders.isEmpty()) {
                int size = holders.size();
                for (int i = size - 1; i >= 0; i--) {
                    holders.remove(i);
                }
                W_2 shuffleOrder = exoPlayer.L;
                int[] shuffled = shuffleOrder.b;
                int[] remaining = new int[shuffled.length - size];
                int removedCount = 0;
                for (int i = 0; i < shuffled.length; i++) {
                    int index = shuffled[i];
                    // Shuffle indices below the removed count are dropped and the rest shift down
                    // by that count, so for 3 removed entries an index of 5 becomes 2.
                    if (index >= 0 && index < size) {
                        removedCount++;
                    } else {
                        int target = i - removedCount;
                        if (index >= 0) {
                            index -= size;
                        }
                        remaining[target] = index;
                    }
                }
                long seed = shuffleOrder.a.nextLong();
                Random random = new Random(seed);
                exoPlayer.L = new W_2(remaining, random);
            }
            ArrayList newHolders = new ArrayList<>();
            for (int i = 0; i < mediaSources.size(); i++) {
                x0.a_2 mediaSource = (x0.a_2) mediaSources.get(i);
                boolean useLazyPreparation = exoPlayer.p;
                S_2 holder = new S_2(mediaSource, useLazyPreparation);
                newHolders.add(holder);
                q_2 timeline = holder.a.o;
                Object uid = holder.b;
                holders.add(i, new o0.y_2(uid, timeline));
            }
            // The new entries are inserted into the shuffle order starting at position zero,
            // matching the holders added at the front.
            exoPlayer.L = exoPlayer.L.a(newHolders.size());
            X_2 playlistTimeline = new X_2(holders, exoPlayer.L);
            boolean isEmpty = playlistTimeline.p();
            int windowCount = playlistTimeline.p;
            // A non-empty timeline must contain at least one window.
            if (!isEmpty && -1 >= windowCount) {
                throw new i_2();
            }
            int startWindowIndex = playlistTimeline.a(exoPlayer.F);
            T playbackInfo = exoPlayer.H(exoPlayer.h0_3, playlistTimeline, exoPlayer.I(playlistTimeline, startWindowIndex, -9223372036854775807L));
            int currentState = playbackInfo.e;
            // With a valid start window and a non-idle state, the player is buffering unless the
            // timeline is empty or the window lies past its end, which yields ended.
            if (startWindowIndex != -1 && currentState != 1) {
                if (playlistTimeline.p() || startWindowIndex >= windowCount) {
                    playbackState = 4;
                }
            } else {
                playbackState = currentState;
            }
            T newPlaybackInfo = playbackInfo.g(playbackState);
            F_2 internalPlayer = exoPlayer.k;
            long startPositionUs = w_2.H(-9223372036854775807L);
            W_2 currentShuffleOrder = exoPlayer.L;
            // The internal player receives the new media list with a start position of unset time,
            // so it starts from the default position.
            internalPlayer.t.a(17, new o0.B_2(newHolders, currentShuffleOrder, startWindowIndex, startPositionUs)).b();
            exoPlayer.V(newPlaybackInfo, 0, 1, !exoPlayer.h0_3.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0_3.a.p(), 4, exoPlayer.y(newPlaybackInfo), -1, false);
        }
        z_2 preparedPlayer = this.player;
        if (preparedPlayer != null) {
            // Preparation runs on every call, including when the player already existed.
            preparedPlayer.K();
        }
        return true;
    }

    public final void setSystemUiVisible(boolean immersive) {
        View decorView = getWindow().getDecorView();
        g.d(decorView, "window.decorView");
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 31 the window insets controller hides or shows the bars; older levels use the
        // deprecated flag value for immersive sticky fullscreen.
        if (sdkInt >= 31) {
            WeakHashMap weakHashMap = J.T.a;
            E0_2 insetsController = null;
            if (sdkInt >= 30) {
                insetsController = N_2.b(decorView);
            } else {
                Context context = decorView.getContext();
                while (true) {
                    // The context chain is walked until an Activity supplies the window, stopping
                    // at the first non-wrapper context.
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        Window window = ((Activity) context).getWindow();
                        if (window != null) {
                            insetsController = new E0_2(window, decorView);
                        }
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
            }
            if (insetsController != null) {
                s3.e0_2 a = insetsController.a;
                a.v();
                if (immersive) {
                    a.l();
                } else {
                    D0_2.l(getWindow());
                    a.w();
                }
            }
        } else if (immersive) {
            decorView.setSystemUiVisibility(4102);
        } else {
            decorView.setSystemUiVisibility(0);
        }
    }
}
