package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.SeriesServer;

/** Starts the stub series server on a data folder and points Fuel at it, as the start command does. */
public final class Sample {
    public static final String FOLDER = "stubs/sample";

    /**
     * The caller owns the returned server and must close it. Fuel's shared instance keeps pointing
     * at it until another server replaces it.
     */
    public static SeriesServer server(String folder) throws Exception {
        SeriesServer server = new SeriesServer(new File(folder), "series.json");
        server.pointFuelAtThisServer();
        return server;
    }

    /** The stub server for each test, on the sample data or on a copy of it that the test may change. */
    public static final class Served extends ExternalResource {
        private final boolean copy;
        public File data;
        public SeriesServer server;

        public Served(boolean copy) {
            this.copy = copy;
        }

        @Override
        protected void before() throws Throwable {
            // With a copy, each test gets its own temp folder, so its changes never reach
            // stubs/sample.
            data = copy ? copy() : new File(FOLDER);
            server = server(data.getPath());
        }

        @Override
        protected void after() {
            try {
                server.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** A copy of the sample data that a test may change. */
    public static File copy() throws Exception {
        // Only series.json and the files directly under posters are copied.
        Path copy = Files.createTempDirectory("sample");
        Files.copy(Path.of(FOLDER, "series.json"), copy.resolve("series.json"));
        Files.createDirectory(copy.resolve("posters"));
        for (File poster : new File(FOLDER, "posters").listFiles()) {
            Files.copy(poster.toPath(), copy.resolve("posters").resolve(poster.getName()));
        }
        return copy.toFile();
    }

    /** Runs the main looper, one frame at a time, until the condition holds while worker threads load. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        // The condition is checked only after a 16 ms frame, so even a condition that already
        // holds costs one frame. The deadline is checked after the condition, so a success on the
        // last pass still counts.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting on the main looper");
            }
            Thread.sleep(20);
        }
    }
}
