package data.soccer.api.network;

import data.soccer.api.models.Team;

import java.util.List;

/**
 * Receives the parsed league table, in page order, once per successful parse.
 */
public interface StandingsCallback {
    void onSuccess(List<Team> result);
}
