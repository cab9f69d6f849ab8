/*
 * Owns the app's Volley request queue and turns fetched HTML pages into model lists. Every request
 * URL passes through a rewriter that can swap its scheme and host for a base URL from a system
 * property. The static parsers find one table by CSS selector and build one item per body row.
 * Each parser reports exactly one outcome: a list to the success callback, or one message to the
 * ErrorCallback.
 */
package data.soccer.api.client;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import data.soccer.api.callbacks.ErrorCallback;
import data.soccer.api.models.Team;
import data.soccer.api.network.StandingsCallback;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The app's request queue, its cache flag and the page parsers. */
public class ApiClient {

    /** System property: a base URL that replaces each request URL's scheme and host when set. */
    public static final String BASE_URL_PROPERTY = "soccer.api.base";

    public final RequestQueue requestQueue;
    public boolean cacheEnabled = true;

    public ApiClient(Context context) {
        HurlStack stack = new HurlStack(url -> {
            String base = System.getProperty(BASE_URL_PROPERTY);
            return base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
        });
        // Responses are cached on disk under the app's cache directory, in "volley".
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
        // The queue's dispatcher threads run only after start; requests added before it wait.
        requestQueue.start();
    }

    /** @param strict true sends a row that doesn't parse to errorCallback; false skips it */
    public static void parseStandings(boolean strict, StandingsCallback callback, ErrorCallback errorCallback, String html) {
        // When teams is null, parseTable has already told errorCallback, so returning quietly
        // avoids a second report.
        List<Team> teams = parseTable(strict, "table.sp-league-table", Team::new, errorCallback, html);
        if (teams != null) {
            callback.onSuccess(teams);
        }
    }

    /** Items from the rows' cells; null, once errorCallback is told, if the table or a row fails. */
    public static <T> List<T> parseTable(boolean strict, String selector, Function<List<String>, T> item,
                                         ErrorCallback errorCallback, String html) {
        // Only the first element that matches is used, and rows come from its tbody. Jsoup's
        // eachText leaves out cells with no text, which moves the later cells down one index.
        Element table = Jsoup.parse(html).selectFirst(selector);
        if (table == null) {
            errorCallback.onError("No " + selector + " in the page");
            return null;
        }
        // A table with no body rows gives an empty list, not null, so the success callback still
        // runs.
        List<T> items = new ArrayList<>();
        for (Element row : table.select("tbody tr")) {
            try {
                // A RuntimeException from the item constructor, such as NumberFormatException or
                // IndexOutOfBoundsException, counts as an unreadable row.
                items.add(item.apply(row.select("td").eachText()));
            } catch (RuntimeException e) {
                // When not strict, a bad row is dropped and the loop goes on, so the list can be
                // shorter than the table.
                if (strict) {
                    errorCallback.onError("Unreadable row '" + row.text() + "': " + e);
                    return null;
                }
            }
        }
        return items;
    }
}
