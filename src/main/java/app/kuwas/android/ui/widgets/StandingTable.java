/*
 * Lays out league rows as a TableLayout, with five text cells per team. Callers fill it with
 * addRows and empty it with clearRows. A tap on a row passes that row's Team to the callback set
 * beforehand.
 */
package app.kuwas.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.util.AppUtils;

import data.soccer.api.models.Team;

import java.util.List;
import java.util.function.Consumer;

/** One row per team; a tap on a row hands its team to the callback. */
public class StandingTable extends TableLayout {

    /**
     * Null until setOnTableRowClickedCallback is called; it is read only when a row is tapped.
     */
    private Consumer<Team> onTableRowClickedCallback;

    public StandingTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTableRowClickedCallback(Consumer<Team> callback) {
        onTableRowClickedCallback = callback;
    }

    /**
     * Appends rows and never removes any, so callers must call clearRows first to replace the
     * table.
     */
    public void addRows(List<Team> teams) {
        // The 8 dp cell padding is converted to pixels once for all cells.
        int padding = AppUtils.dpToPx(getContext(), 8);
        for (Team team : teams) {
            TableRow row = new TableRow(getContext());
            // Column order: position, name, played, goal difference, points. Example: a team at
            // position 3 gives "3", its name, "2", "-1", "3".
            for (Object cell : new Object[]{team.position, team.name, team.played, team.goalDifference, team.points}) {
                TextView text = new TextView(getContext());
                text.setPadding(padding, padding, padding, padding);
                text.setText(String.valueOf(cell));
                row.addView(text);
            }
            // Each lambda captures its own team. The callback must be set before the first tap,
            // because a null field throws when a row is tapped.
            row.setOnClickListener(v -> onTableRowClickedCallback.accept(team));
            addView(row);
        }
    }

    public void clearRows() {
        removeAllViews();
    }
}
