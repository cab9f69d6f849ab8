package b.u;

import com.android.volley.VolleyError;

import data.soccer.api.callbacks.ErrorCallback;
import data.soccer.api.client.ApiClient;
import data.soccer.api.models.Player;
import data.soccer.api.network.PlayersCallback;
import data.soccer.api.network.PlayersResponseHandler;
import data.soccer.api.network.StandingsResponseHandler;

import java.util.List;

/** Bridges from Volley's listeners to the fragments' handlers and callbacks. */
public final class r2 {

    public static void a(StandingsResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void b(StandingsResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void a(PlayersResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void b(PlayersResponseHandler handler, String response) {
        handler.onResponse(response);
    }

    public static void a(PlayersCallback callback, ErrorCallback errorCallback, String html) {
        List<Player> players = ApiClient.parseTable(true, "table.sp-player-list", Player::new, errorCallback, html);
        if (players != null) {
            callback.onSuccess(players);
        }
    }

    public static void e(ErrorCallback errorCallback, VolleyError error) {
        errorCallback.onError(error.getMessage() != null ? error.getMessage() : error.toString());
    }

    public static void f(ErrorCallback errorCallback, VolleyError error) {
        e(errorCallback, error);
    }
}
