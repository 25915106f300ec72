/*
 * Holds HTTP header names and values in one flat array, each name followed by its value, and reads
 * them back by pair index or by name. Lookups by name ignore case and return the last match, and
 * getDate parses the looked-up value as a date with a strict primary format and then lenient
 * fallback patterns. Iteration, string output and a builder copy each walk the same array in
 * order; equality and hashing compare the array element by element.
 */
package app.series;

import com.google.android.gms.internal.measurement.e_2;

import httpdate.DateFormats;
import httpdate.StandardDateFormat;
import httputil.HttpUtil;
import kotlin.Pair;
import support.Builder;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class Headers implements Iterable {
    /**
     * Even slots hold names and odd slots their values, so pair i sits at 2*i and 2*i+1; for
     * example ["A","1","a","2"] holds two pairs.
     */
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final String get(String name) {
        // Starts at the last name slot and steps back two slots at a time, stopping after checking
        // the slot equal to the bound returned below; with ["A","1","a","2"], get("A") checks slot
        // 2 first and returns "2".
        int index = this.namesAndValues.length - 2;
        int last = android.support.v4.media.session.b_2.r(index, 0, -2);
        // Searched from the end, so the last matching header wins
        if (last <= index) {
            do {
                int current = index;
                index += -2;
                // Names compare ignoring case, so "a" and "A" both match.
                if (name.equalsIgnoreCase(this.namesAndValues[current])) {
                    return this.namesAndValues[current + 1];
                }

                if (current == last) {
                    break;
                }
            } while (true);
        }

        return null;
    }

    public final Builder newBuilder() {
        Builder result = new Builder(19);
        // Each name and value is added to the builder's list in order, so edits to the builder
        // leave this array unchanged.
        ArrayList items = (ArrayList) result.items;
        String[] values = this.namesAndValues;
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            items.add(values[i]);
        }

        return result;
    }

    public final String name(int index) {
        // Index counts pairs, not slots: name(1) reads slot 2 and value(1) reads slot 3.
        return this.namesAndValues[index * 2];
    }

    public final String value(int index) {
        return this.namesAndValues[index * 2 + 1];
    }

    public final int size() {
        // Integer division, so a trailing unpaired entry in an odd-length array is left out of the
        // count.
        return this.namesAndValues.length / 2;
    }

    @Override
    public final Iterator iterator() {
        int size = this.size();
        Pair[] pairs = new Pair[size];

        // Builds a snapshot of all pairs up front, so the iterator hands out Pair objects rather
        // than reading the array live.
        for (int i = 0; i < size; ++i) {
            String name = this.name(i);
            String value = this.value(i);
            pairs[i] = new Pair(name, value);
        }

        return new e_2(pairs);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Headers) {
            String[] otherValues = ((Headers) other).namesAndValues;
            // Comparison is by position and exact case, so the same headers in a different order
            // or case are not equal.
            if (Arrays.equals(this.namesAndValues, otherValues)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same array that equals compares, keeping equal objects' hashes equal.
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int size = this.size();

        for (int i = 0; i < size; ++i) {
            String name = this.name(i);
            String value = this.value(i);
            builder.append(name);
            builder.append(": ");
            // Values of sensitive headers are masked
            if (HttpUtil.isSensitiveHeader(name)) {
                builder.append("██");
            } else {
                builder.append(value);
            }
            builder.append("\n");
        }

        return builder.toString();
    }

    public final Date getDate(String name) {
        String value = this.get(name);
        if (value == null) {
            return null;
        }
        StandardDateFormat standardFormat = DateFormats.standard;
        // An empty value returns null before any parsing is tried.
        if (value.length() == 0) {
            return null;
        }
        ParsePosition position = new ParsePosition(0);
        Date result = ((DateFormat) DateFormats.standard.get()).parse(value, position);
        // The primary format counts only when it consumes the whole value; trailing text sends the
        // value to the fallbacks.
        if (position.getIndex() == value.length()) {
            return result;
        }
        // Fall back to the alternative patterns, creating their formats on first use
        String[] patterns = DateFormats.patterns;
        // The shared format cache is filled and used under a lock on the pattern array, since the
        // formats are stored in shared arrays and created lazily.
        synchronized (patterns) {
            int count = patterns.length;
            for (int i = 0; i < count; i++) {
                DateFormat[] formats = DateFormats.formats;
                DateFormat format = formats[i];
                if (format == null) {
                    format = new SimpleDateFormat(DateFormats.patterns[i], Locale.US);
                    format.setTimeZone(HttpUtil.UTC);
                    formats[i] = format;
                }
                position.setIndex(0);
                result = format.parse(value, position);
                // Fallbacks accept a partial parse: any advance of the position returns the
                // result, even if text remains.
                if (position.getIndex() != 0) {
                    return result;
                }
            }
            return null;
        }
    }
}
