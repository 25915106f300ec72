/*
 * Wraps one of two jobs as a no-argument Kotlin function, picked by which constructor was used.
 * Kind 0 calls a supplied block and returns its list, swapping an SSL peer-verification error for
 * an empty list. Any other kind clears the shared series cache, decodes a request address from an
 * embedded Base64 string, and fetches it with Fuel. It then parses the body with Gson, stores the
 * series in the cache and posts the cached list to a callback on the Android main looper.
 */
package app.series;

import android.os.Handler;
import android.os.Looper;

import cache.SeriesCache;
import cache.SeriesCacheHolder;
import com.github.kittinunf.fuel.core.DeserializableKt;
import com.github.kittinunf.fuel.core.Encoding;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.RequestFactory;
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer;
import com.github.kittinunf.result.Result;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import tasks.CallbackTask;

import java.nio.charset.Charset;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import ru.norlanor.serialtrend.models.STResult;

/**
 * Two behaviours chosen by kind: 0 runs a list-producing block, 1 loads the series list over HTTP
 * and hands it to a callback.
 */
public final class SeriesFetcher extends Lambda implements Function0 {
    /**
     * Set by the constructor: 0 for the block form, 1 for the callback form.
     */
    public final int kind;
    /**
     * Holds either the list-producing block or the result callback; invoke casts it back according
     * to kind.
     */
    public final Lambda completion;

    /**
     * With kind 0 the block must return a List, and invoke() returns that list.
     */
    public SeriesFetcher(Function0 block) {
        super(0);
        this.kind = 0;

        this.completion = (Lambda) block;
    }

    /**
     * With kind 1 the callback receives the loaded list on the main thread.
     */
    public SeriesFetcher(Function1 callback) {
        super(0);
        this.kind = 1;

        this.completion = (Lambda) callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 gets its own branch, so every other kind value takes the fetch path.
        switch (this.kind) {
            case 0: {
                List series = EmptyList.INSTANCE;
                try {
                    // The block's result is cast to List, so a block returning something else
                    // fails here with a cast error.
                    series = (List) ((Function0) completion).invoke();
                } catch (Exception e) {
                    // Only peer verification failures fall back to the empty list
                    if (!(e instanceof SSLPeerUnverifiedException)) {
                        throw e;
                    }
                }
                return series;
            }
            default: {
                SeriesCache cache = SeriesCacheHolder.instance;
                // Cleared before the request so that any failed or unparsable response leaves an
                // empty list for the callback.
                cache.series = EmptyList.INSTANCE;

                // Base64 decoding
                String encoded = "aHR0cHM6Ly9raW5vLXRyZW5kLnJ1L3N0L3Nlcmllcy5qc29u";
                int limit;
                // Drops trailing padding and whitespace so they count toward neither the output
                // size nor the decoded groups.
                for (limit = encoded.length(); limit > 0; limit--) {
                    char c = encoded.charAt(limit - 1);
                    if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                        break;
                    }
                }
                // Upper bound of six bits per character: ten characters give 60 bits, stored in 7
                // bytes.
                int outLength = (int) (limit * 6L / 8L);
                byte[] bytes = new byte[outLength];
                int count = 0;
                int word = 0;
                int outPos = 0;
                boolean valid = true;
                for (int pos = 0; pos < limit; pos++) {
                    char c = encoded.charAt(pos);
                    int bits;
                    // Maps each character to its 6-bit value, accepting both the standard and
                    // URL-safe alphabets: 'A' gives 0, 'a' gives 26 (97 minus 71) and '0' gives 52
                    // (48 plus 4).
                    if (c >= 'A' && c <= 'Z') {
                        bits = c - 65;
                    } else if (c >= 'a' && c <= 'z') {
                        bits = c - 71;
                    } else if (c >= '0' && c <= '9') {
                        bits = c + 4;
                    } else if (c == '+' || c == '-') {
                        bits = 62;
                    } else if (c == '/' || c == '_') {
                        bits = 63;
                    } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                        continue;
                    } else {
                        valid = false;
                        break;
                    }
                    // Shifts each 6-bit value into an accumulator; every fourth character
                    // completes 24 bits, written out as three bytes.
                    word = word << 6 | bits;
                    count++;
                    if (count % 4 == 0) {
                        bytes[outPos++] = (byte) (word >> 16);
                        bytes[outPos++] = (byte) (word >> 8);
                        bytes[outPos++] = (byte) word;
                    }
                }
                if (valid) {
                    int remainder = count % 4;
                    // A single leftover character holds too few bits for a byte and is rejected;
                    // two leftover characters give one byte and three give two. For ten
                    // characters, two full groups give 6 bytes and the leftover two give the
                    // seventh.
                    if (remainder == 1) {
                        bytes = null;
                    } else {
                        if (remainder == 2) {
                            bytes[outPos++] = (byte) (word << 12 >> 16);
                        } else if (remainder == 3) {
                            int shifted = word << 6;
                            bytes[outPos++] = (byte) (shifted >> 16);
                            bytes[outPos++] = (byte) (shifted >> 8);
                        }
                        // Whitespace skipped inside the text lowers the real count, so the buffer
                        // is cut down to the bytes actually written.
                        if (outPos != outLength) {
                            byte[] trimmed = new byte[outPos];
                            System.arraycopy(bytes, 0, trimmed, 0, outPos);
                            bytes = trimmed;
                        }
                    }
                } else {
                    bytes = null;
                }

                String path;
                if (bytes != null) {
                    Charset charset = Charsets.UTF_8;
                    path = new String(bytes, charset);
                } else {
                    path = null;
                }
                // Invalid input leaves the path null, and this check throws instead of sending a
                // request.
                Intrinsics.checkNotNull(path);

                FuelManager manager = FuelManager.Companion.getInstance();
                List defaultParameters = manager.getBaseParams();
                RequestFactory.RequestConvertible convertible = new Encoding(Method.GET, path, null, defaultParameters);
                // Builds a GET for the decoded path carrying the manager's base parameters.
                Request request = manager.request(manager.request(convertible));
                // Lets a cached HTTP response serve the request.
                request.getExecutionOptions().setUseHttpCache(Boolean.TRUE);
                Charset charset = Charsets.UTF_8;
                // Sends the request on the calling thread and waits, keeping only the Result part
                // of the response triple.
                Result response = DeserializableKt.response(request, new StringDeserializer(charset)).getThird();

                if (response instanceof Result.Success) {
                    String json = (String) ((Result.Success) response).getValue();

                    STResult parsed = null;
                    try {
                        parsed = new Gson().fromJson(json, STResult.class);
                    } catch (JsonSyntaxException e) {
                    }

                    // An empty body parses to null and a page that is no JSON throws; both keep
                    // the empty list set above, as a Failure does.
                    if (parsed != null) {
                        cache.series = parsed.getSeries();
                    }
                } else {
                    // A Failure keeps the empty list; any other Result type is treated as an
                    // unmatched case and throws.
                    if (!(response instanceof Result.Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }

                // Reads the cache after the update, so the callback receives either the parsed
                // series or the empty list.
                List series = cache.series;

                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);

                // The callback runs later on the main thread, while invoke returns Unit at once.
                handler.post(new CallbackTask((Function1) completion, series));
                return Unit.INSTANCE;
            }
        }
    }
}
