/*
 * Builds a top scorer from a row's cells: name, team and goals, in that order.
 */
package data.soccer.api.models;

import java.util.List;

/** One row of the top scorers list. */
public class Player {
    public final String name;
    public final String team;
    public final int goals;

    /**
     * Cells after the third are ignored. Non-numeric goals or fewer than three cells throw, and
     * parseTable catches that.
     */
    public Player(List<String> cells) {
        name = cells.get(0);
        team = cells.get(1);
        goals = Integer.parseInt(cells.get(2));
    }

    @Override
    public String toString() {
        return name + " (" + team + ") " + goals;
    }
}
