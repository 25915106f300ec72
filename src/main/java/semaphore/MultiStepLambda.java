/*
 * Implements several unrelated one-argument functions in one class, with kind choosing the branch
 * and receiver the object it acts on. Kind 0 disposes receiver and kind 1 runs interrupt
 * callbacks. Kinds 2 and 3 form a request interceptor that moves parameters into a form body or
 * the URL query. Kind 4 finishes a disk cache entry, kinds 5 and 6 show a loaded series list on
 * phone and TV screens, and kind 7 marks a stream failed. Any other kind cuts a substring from
 * receiver; kinds 2 and 3 return a request and an interceptor, and kinds 0, 1 and 4 to 7 return
 * Unit.
 */
package semaphore;

import coil.request.Disposable;

import com.github.kittinunf.fuel.core.Headers;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.RequestExecutionOptions;
import com.github.kittinunf.fuel.core.requests.DefaultBody;
import com.github.kittinunf.fuel.core.requests.RepeatableBody;

import interceptors.ForwardingInterceptor;
import interceptors.UrlEncoder;

import datastore.DiskCache;
import datastore.ErrorState;

import binding.ActivityMainTvBinding;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntRange;

import streams.StreamState;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ru.norlanor.serialtrend.models.Series;
import ru.norlanor.serialtrend.ui.mobile.MainActivityFragment;
import ru.norlanor.serialtrend.ui.tv.MainTvActivity;

import ui.adapters.ListAdapterApi;
import ui.adapters.SeriesListAdapter;

import app.ui.callbacks.SeriesDiffCallback;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class MultiStepLambda extends Lambda implements Function1 {
	/**
	 * The type of receiver depends on kind; a mismatch fails with ClassCastException at the cast
	 * in invoke.
	 */
	public final int kind;
    public final Object receiver;

    public MultiStepLambda(Object receiver, int kind) {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
		this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            case 0:
                ((Disposable) receiver).dispose();
                return Unit.INSTANCE;
            case 1:
                Request imageRequest = (Request) param;
                Intrinsics.checkNotNullParameter(imageRequest, "request");
                // The callback list comes from the execution options held in receiver, and its
                // size is read once before the loop.
                ArrayList listeners = (ArrayList) ((RequestExecutionOptions) receiver).getInterruptCallbacks();
                int listenerCount = listeners.size();
                // Each callback receives the same request, in list order.
                for (int i = 0; i < listenerCount; i++) {
                    ((Function1) listeners.get(i)).invoke(imageRequest);
                }
                return Unit.INSTANCE;
            case 2: {
                Request request = (Request) param;
                EmptyList emptyParameters = EmptyList.INSTANCE;
                // For kind 2, receiver is the next stage of the chain; every path ends by passing
                // the possibly rewritten request to it.
                Function1 next = (Function1) receiver;

                Intrinsics.checkNotNullParameter(request, "request");

                // Only the last Content-Type value counts. Multipart requests pass straight
                // through and keep their parameters.
                String contentType = (String) CollectionsKt.lastOrNull(request.get(Headers.CONTENT_TYPE));
                if (contentType != null && StringsKt.startsWith(contentType, "multipart/form-data", false)) {
                    return (Request) next.invoke(request);
                }
                // Parameters move into a form-encoded UTF-8 body only when the body is empty, the
                // method is POST, PUT or PATCH, and the content type is blank or already
                // form-urlencoded.
                if (request.getBody().isEmpty()) {
                    Method method = request.getMethod();
                    if ((method == Method.POST || method == Method.PUT || method == Method.PATCH) && (contentType == null || StringsKt.isBlank(contentType)
                            || StringsKt.startsWith(contentType, "application/x-www-form-urlencoded", false))) {
                        request.header(Headers.CONTENT_TYPE, "application/x-www-form-urlencoded");
                        // Parameters are encoded once into a byte array that both suppliers close
                        // over; the length supplier reports its byte count, e.g. "a=1&b=2" gives
                        // 7.
                        String encodedBody = UrlEncoder.encode(request.getParameters());
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = encodedBody.getBytes(charset);
                        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                        Function0 lengthSource = () -> (long) bytes.length;
                        Function0 streamSource = () -> stream;
                        DefaultBody bodyProvider = DefaultBody.Companion.from(streamSource, lengthSource, charset);
                        request.body(new RepeatableBody(bodyProvider));
                        CharSequence currentType = (CharSequence) CollectionsKt.lastOrNull(request.get(Headers.CONTENT_TYPE));
                        if (currentType == null || StringsKt.isBlank(currentType)) {
                            request.header(Headers.CONTENT_TYPE, "text/plain; charset=" + charset.name());
                        }
                        // Parameters are cleared once they are in the body, so the request does
                        // not also carry them.
                        request.setParameters(emptyParameters);
                        return (Request) next.invoke(request);
                    }
                }
                // Other requests carry their parameters in the URL query
                URL url = request.getUrl();
                // Reached by other methods, by requests that already have a body, and by other
                // non-multipart content types.
                String encodedQuery = UrlEncoder.encode(request.getParameters());
                // With no parameters the URL is left as it is.
                if (encodedQuery.length() != 0) {
                    String externalForm = url.toExternalForm();
                    String separator;
                    if (StringsKt.contains(externalForm, '?', false)) {
                        String existingQuery = url.getQuery();
                        separator = existingQuery.length() > 0 ? "&" : "";
                    } else {
                        separator = "?";
                    }
                    try {
                        url = new URL(url.toExternalForm() + separator + encodedQuery);
                    } catch (MalformedURLException e) {
                        // MalformedURLException is checked; rethrow lets it leave invoke, which
                        // cannot declare it.
                        throw rethrow(e);
                    }
                }
                request.setUrl(url);
                request.setParameters(emptyParameters);
                return (Request) next.invoke(request);
            }
            case 3:
                Function2 function = (Function2) param;
                Intrinsics.checkNotNullParameter(function, "next");
                // Kind 3 builds an interceptor from this lambda and the next handler it receives.
                return new ForwardingInterceptor(this, function);
            case 4:
                Throwable error = (Throwable) param;
                // A null throwable leaves the state unchanged.
                if (error != null) {
                    ((DiskCache) receiver).state.setValue(new ErrorState(error));
                }
                DiskCache cache = (DiskCache) receiver;
                // The file path is removed from the shared active set in either case, under the
                // class-wide lock that guards it.
                synchronized (DiskCache.activeFilesLock) {
                    DiskCache.activeFiles.remove(cache.getFile().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 5:
                List series = (List) param;
                MainActivityFragment fragment = (MainActivityFragment) this.receiver;

                Intrinsics.checkNotNullParameter(series, "it");
                // The load has ended: the progress view and the refresh spinner stop.
                fragment.getBinding().progressView.setVisibility(View.GONE);
                fragment.getBinding().swipeRefresh.setRefreshing(false);
                // An empty result only shows the empty view; no adapter is set.
                if (series.isEmpty()) {
                    fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                } else {
                    SeriesListAdapter adapter = new SeriesListAdapter(new SeriesDiffCallback(0));
                    SharedPreferences prefs = fragment.prefs;
                    if (prefs == null) {
                        // Reading prefs before it is assigned throws here.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Each of the four filters is trimmed, and an empty string turns that filter
                    // off.
                    String filterGenre = prefs.getString("filter_genre", "");
                    Intrinsics.checkNotNull(filterGenre);
                    String genre = StringsKt.trim((CharSequence) filterGenre).toString();

                    String filterCountry = prefs.getString("filter_country", "");
                    Intrinsics.checkNotNull(filterCountry);
                    String country = StringsKt.trim((CharSequence) filterCountry).toString();

                    String filterR = prefs.getString("filter_r", "");
                    Intrinsics.checkNotNull(filterR);
                    String r = StringsKt.trim((CharSequence) filterR).toString();

                    String filterVoice = prefs.getString("filter_voice", "");
                    Intrinsics.checkNotNull(filterVoice);
                    String voice = StringsKt.trim((CharSequence) filterVoice).toString();

                    // Filtering runs only if at least one filter is set; otherwise the whole list
                    // is shown.
                    if ((genre.length() != 0) || (country.length() != 0) || (r.length() != 0) || (voice.length() != 0)) {
                        ArrayList filteredList = new ArrayList();
                        Iterator it = series.iterator();
                        while (it.hasNext()) {
                            Series serial = (Series) it.next();

                            boolean matchGenre = true;
                            // A series matches on genre if the filter string contains any of its
                            // genres after trimming and upper-casing the first letter, e.g.
                            // "drama" becomes "Drama" and matches the filter "Drama, Comedy". The
                            // test is whether the filter contains the genre, not the reverse.
                            if (genre.length() > 0) {
                                matchGenre = false;
                                for (String genreItem : serial.getGenres()) {
                                    Locale locale = Locale.ROOT;
                                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");

                                    String capitalized = StringsKt.trim((CharSequence) genreItem).toString();
                                    Intrinsics.checkNotNullParameter(capitalized, "<this>");
                                    if (capitalized.length() > 0) {
                                        char firstChar = capitalized.charAt(0);
                                        if (Character.isLowerCase(firstChar)) {
                                            StringBuilder sb = new StringBuilder();
                                            char titleChar = Character.toTitleCase(firstChar);
                                            // The title-case form is used where it differs from
                                            // upper case; otherwise the first character is
                                            // upper-cased in the root locale.
                                            if (titleChar != Character.toUpperCase(firstChar)) {
                                                sb.append(titleChar);
                                            } else {
                                                String substring = capitalized.substring(0, 1);
                                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                                String uppercase = substring.toUpperCase(locale);
                                                Intrinsics.checkNotNullExpressionValue(uppercase, "this as java.lang.String).toUpperCase(locale)");
                                                sb.append(uppercase);
                                            }
                                            String remaining = capitalized.substring(1);
                                            Intrinsics.checkNotNullExpressionValue(remaining, "this as java.lang.String).substring(startIndex)");
                                            capitalized = sb.append(remaining).toString();
                                            Intrinsics.checkNotNullExpressionValue(capitalized, "StringBuilder().apply(builderAction).toString()");
                                        }
                                    }
                                    if (StringsKt.contains(genre, capitalized, false)) {
                                        matchGenre = true;
                                    }
                                }
                            }

                            boolean matchCountry = true;
                            if (country.length() > 0) {
                                // A comma-separated country value matches if any trimmed part
                                // appears in the filter, e.g. "A, B" matches the filter "B". A
                                // single value must appear in the filter as a whole.
                                if (StringsKt.contains(serial.getCountry(), ",", false)) {
                                    matchCountry = false;
                                    for (String part : (List<String>) StringsKt.split(serial.getCountry(), new String[]{","}, false, 0)) {
                                        if (StringsKt.contains(country, StringsKt.trim((CharSequence) part).toString(), false)) {
                                            matchCountry = true;
                                        }
                                    }
                                } else if (!StringsKt.contains(country, serial.getCountry(), false)) {
                                    matchCountry = false;
                                }
                            }

                            boolean matchRating = true;
                            if (r.length() > 0) {
                                // The rating filter must parse as a double, or
                                // NumberFormatException is thrown. Series rated at least that
                                // value pass, e.g. the filter "7.5" keeps 7.5 and 8.0.
                                double ratingValue = Double.parseDouble(r);
                                matchRating = serial.getRatingKp() >= ratingValue;
                            }

                            if (matchGenre && matchCountry && matchRating) {
                                // Voice is checked last, and only for series that passed the other
                                // filters.
                                if (voice.length() > 0) {
                                    LinkedHashSet voiceSet = new LinkedHashSet();
                                    for (Series.TorrentData torrent : serial.getTorrents()) {
                                        // A torrent with no voice list contributes a fixed label
                                        // instead.
                                        if (torrent.getVoice() == null) {
                                            voiceSet.add("Оригинальный");
                                        } else {
                                            List voices = torrent.getVoice();
                                            Intrinsics.checkNotNull(voices);
                                            voiceSet.addAll(voices);
                                        }
                                    }
                                    HashSet<String> uniqueVoices = (HashSet<String>) CollectionsKt.toHashSet(voiceSet);

                                    Iterator voiceIt = uniqueVoices.iterator();
                                    while (voiceIt.hasNext()) {
                                        String voiceItem = (String) voiceIt.next();
                                        // The series is added once, for the first of its voices
                                        // found in the filter string.
                                        if (StringsKt.contains(voice, voiceItem, false)) {
                                            filteredList.add(serial);
                                            break;
                                        }
                                    }
                                } else {
                                    filteredList.add(serial);
                                }
                            }
                        }
                        // The filtered list replaces series, so the adapter below gets only the
                        // matches.
                        series = CollectionsKt.toList(filteredList);
                    }

                    ((ListAdapterApi) adapter.differ.getValue()).submitList(series);
                    fragment.getBinding().recyclerView.setAdapter(adapter);
                }
                return Unit.INSTANCE;
            case 6:
                List seriesList = (List) param;
                MainTvActivity activity = (MainTvActivity) this.receiver;
                Lazy binding = activity.binding;

                Intrinsics.checkNotNullParameter(seriesList, "it");
                // An empty list only shows the empty view.
                if (seriesList.isEmpty()) {
                    ((ActivityMainTvBinding) binding.getValue()).emptyView.setVisibility(View.VISIBLE);
                } else {
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    // Converts the screen width to density-independent pixels.
                    float screenWidth = displayMetrics.widthPixels / displayMetrics.density;

                    // One column per 175 dp, with at least 2: 960 dp gives 5 columns, while 300 dp
                    // gives 1, which is raised to 2.
                    int columnCount = (int) (screenWidth / 175);
                    if (columnCount == 1) {
                        columnCount = 2;
                    }
                    activity.numColumns = columnCount;
                    if (columnCount < 2) {
                        activity.numColumns = 2;
                    }

                    // The grid gets one column more than numColumns, so 5 becomes 6.
                    int spanCount = activity.numColumns + 1;
                    ((ActivityMainTvBinding) binding.getValue()).grid.setNumColumns(spanCount);

                    RecyclerView recyclerView = ((ActivityMainTvBinding) binding.getValue()).grid;
                    SeriesListAdapter adapter = new SeriesListAdapter(new SeriesDiffCallback(1));

                    ((ListAdapterApi) adapter.differ.getValue()).submitList(seriesList);
                    recyclerView.setAdapter(adapter);
                }
                return Unit.INSTANCE;
            // Kind 7 only sets the failed flag on the stream state held in receiver.
            case 7:
                ((StreamState) receiver).failed = true;
                return Unit.INSTANCE;
            default:
                IntRange range = (IntRange) param;
                Intrinsics.checkNotNullParameter(range, "it");
                // The default kind returns the characters of receiver within the inclusive range,
                // e.g. the range 1..3 of "abcde" gives "bcd".
                return StringsKt.substring((CharSequence) receiver, range);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
