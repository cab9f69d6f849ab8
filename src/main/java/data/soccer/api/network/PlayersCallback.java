package data.soccer.api.network;

import data.soccer.api.models.Player;

import java.util.List;

/**
 * Receives the parsed top scorers, in page order, once per successful parse.
 */
public interface PlayersCallback {
    void onSuccess(List<Player> result);
}
