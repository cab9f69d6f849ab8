/*
 * Static glue between Volley listeners and the app's handlers and callbacks. It passes raw
 * responses on, parses scorer pages in strict mode, and turns Volley errors into messages.
 */
package data.soccer.api.network;

import com.android.volley.VolleyError;

import data.soccer.api.callbacks.ErrorCallback;
import data.soccer.api.client.ApiClient;
import data.soccer.api.models.Player;

import java.util.List;

/** Bridges from Volley's listeners to the fragments' handlers and callbacks. */
public final class ResponseBridge {

    public static void handle(StandingsResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void handle(PlayersResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void parsePlayers(PlayersCallback callback, ErrorCallback errorCallback, String html) {
        // Always strict: one unreadable row fails the whole list, and the callback then receives
        // nothing.
        List<Player> players = ApiClient.parseTable(true, "table.sp-player-list", Player::new, errorCallback, html);
        if (players != null) {
            callback.onSuccess(players);
        }
    }

    public static void onError(ErrorCallback errorCallback, VolleyError error) {
        // Some VolleyErrors carry no message, and toString then gives at least the error's class.
        errorCallback.onError(error.getMessage() != null ? error.getMessage() : error.toString());
    }
}
