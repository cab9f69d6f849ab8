/*
 * Builds a league table row from ten cells in table order. It is Serializable so that it can
 * travel as an intent extra to TeamInformation.
 */
package data.soccer.api.models;

import java.io.Serializable;
import java.util.List;

/** One row of the league table. */
public class Team implements Serializable {
    public final int position;
    public final String name;
    public final int played, won, drawn, lost, goalsFor, goalsAgainst, goalDifference, points;

    /**
     * goalDifference is read from its cell and not computed; "-1" parses as -1. A non-number or a
     * missing cell throws for parseTable to handle.
     */
    public Team(List<String> cells) {
        position = Integer.parseInt(cells.get(0));
        name = cells.get(1);
        played = Integer.parseInt(cells.get(2));
        won = Integer.parseInt(cells.get(3));
        drawn = Integer.parseInt(cells.get(4));
        lost = Integer.parseInt(cells.get(5));
        goalsFor = Integer.parseInt(cells.get(6));
        goalsAgainst = Integer.parseInt(cells.get(7));
        goalDifference = Integer.parseInt(cells.get(8));
        points = Integer.parseInt(cells.get(9));
    }
}
