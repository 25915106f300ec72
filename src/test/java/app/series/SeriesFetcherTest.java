/*
 * Robolectric tests of SeriesFetcher, run through WorkerThread kind 1 against a local SeriesServer
 * and also invoked directly with a block. They check that a load makes one request through the
 * server, stores its list in the shared SeriesCache and calls back on the main looper; that an
 * error status, an empty body or a non-JSON page yields an empty list in both cache and callback;
 * and that a direct call returns its block's list, turning only SSLPeerUnverifiedException into an
 * empty list.
 */
package app.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cache.SeriesCacheHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.norlanor.serialtrend.models.Series;
import stubs.SeriesServer;
import testsupport.Sample;
import worker.WorkerThread;

@RunWith(RobolectricTestRunner.class)
public class SeriesFetcherTest {
    /** Kotlin-style lambda objects, as the app's callbacks are. */
    static final class Callback extends Lambda implements Function1 {
        /**
         * Written by invoke and polled by the test; null means not called yet, so a callback that
         * received null would never be noticed.
         */
        final AtomicReference<Object> received = new AtomicReference<>();
        /**
         * Looper of the calling thread, or null when that thread has none.
         */
        volatile Looper calledOn;

        Callback() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            calledOn = Looper.myLooper();
            received.set(value);
            return null;
        }
    }

    static final class Block extends Lambda implements Function0 {
        final Callable<Object> body;

        Block(Callable<Object> body) {
            super(0);
            this.body = body;
        }

        @Override
        public Object invoke() {
            try {
                return body.call();
            } catch (Exception e) {
                // rethrow lets a checked exception leave invoke unwrapped, so a test sees the
                // body's own exception type.
                throw Block.<RuntimeException>rethrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so any Throwable is thrown as it is without a
            // throws clause.
            throw (T) thrown;
        }
    }

    @Test
    public void loadsTheListThroughTheServerIntoTheCacheAndCallsBackOnTheMainThread() throws Exception {
        Callback callback = new Callback();
        try (SeriesServer server = Sample.server(Sample.FOLDER)) {
            new WorkerThread(1, new SeriesFetcher(callback)).start();
            Sample.idleUntil(() -> callback.received.get() != null);
            assertEquals(1, server.tunnelledRequests.get());

            List<Series> series = (List<Series>) callback.received.get();
            assertSame(Looper.getMainLooper(), callback.calledOn);
            // assertSame shows that the cache holds the very list handed to the callback.
            assertSame(series, SeriesCacheHolder.instance.series);
            assertEquals(5, series.size());
            Series first = series.get(0);
            assertEquals(101, first.getFilmId());
            assertEquals("Северный маяк", first.getNameRU());
            assertEquals(List.of("драма", "детектив"), first.getGenres());
            assertEquals(8.1, first.getRatingKp(), 0.0);
            // The poster URL is expected to start with the test server's base URL.
            assertEquals(server.baseUrl() + "/posters/101.png", first.getPoster());
            assertEquals(List.of("LostFilm", "NewStudio"), first.getTorrents().get(0).getVoice());
            assertEquals(8, first.getTorrents().get(1).getSeasons().getSeasons());
            // A torrent without voices and a series without a trailer parse to null, not to an
            // empty value.
            assertEquals(null, series.get(2).getTorrents().get(0).getVoice());
            assertEquals(null, series.get(2).getTrailer());
        }
    }

    @Test
    public void aFailingServerOrABodyThatIsNoListLeavesTheCacheEmptyAndStillCallsBack() throws Exception {
        // No series.json (an error status), an empty body, and a page that is no JSON.
        for (String body : new String[]{null, "", "<html>Service unavailable</html>"}) {
            // The cache is filled with stale content first, so finding it empty afterwards shows
            // the failed load overwrote it.
            SeriesCacheHolder.instance.series = List.of("stale");
            Callback callback = new Callback();
            Path folder = Files.createTempDirectory("data");
            if (body != null) {
                Files.writeString(folder.resolve("series.json"), body);
            }
            try (SeriesServer server = Sample.server(folder.toString())) {
                new WorkerThread(1, new SeriesFetcher(callback)).start();
                Sample.idleUntil(() -> callback.received.get() != null);
                assertEquals(1, server.tunnelledRequests.get());
            }
            assertTrue(((List<?>) callback.received.get()).isEmpty());
            assertTrue(SeriesCacheHolder.instance.series.isEmpty());
        }
    }

    @Test
    public void kindZeroReturnsTheBlocksListAndSwallowsOnlyPeerVerificationFailures() {
        // Called directly, invoke returns the block's result.
        assertEquals(List.of("a"), new SeriesFetcher(new Block(() -> List.of("a"))).invoke());
        assertEquals(List.of(), new SeriesFetcher(new Block(() -> {
            throw new SSLPeerUnverifiedException("peer not verified");
        })).invoke());
        // Any exception other than SSLPeerUnverifiedException propagates to the caller.
        assertThrows(IllegalStateException.class, () -> new SeriesFetcher(new Block(() -> {
            throw new IllegalStateException("broken");
        })).invoke());
    }
}
