package data.soccer.api.network;

/**
 * Receives the raw page text of a standings response before it is parsed.
 */
public interface StandingsResponseHandler {
    void onResponse(String response);
}
