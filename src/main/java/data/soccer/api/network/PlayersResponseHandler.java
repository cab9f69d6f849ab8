package data.soccer.api.network;

/**
 * Receives the raw page text of a top scorers response before it is parsed.
 */
public interface PlayersResponseHandler {
    void onResponse(String response);
}
