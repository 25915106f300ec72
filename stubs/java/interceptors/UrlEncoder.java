/*
 * Stand-in for a private helper of Fuel's parameter encoder (MultiStepLambda kind 2): request
 * parameters as an application/x-www-form-urlencoded string; parameters without a value are left out.
 */
package interceptors;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class UrlEncoder {
    public static String encode(List<? extends Pair<String, ?>> parameters) {
        List<String> pairs = new ArrayList<>();
        for (Pair<String, ?> parameter : parameters) {
            if (parameter.getSecond() != null) {
                pairs.add(URLEncoder.encode(parameter.getFirst(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(String.valueOf(parameter.getSecond()), StandardCharsets.UTF_8));
            }
        }
        return String.join("&", pairs);
    }
}
