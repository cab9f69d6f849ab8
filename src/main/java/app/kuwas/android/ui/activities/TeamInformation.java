/*
 * Shows one team's statistics as a single padded TextView, filled from the Team that the starting
 * intent carries.
 */
package app.kuwas.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.kuwas.android.R;
import app.util.AppUtils;

import data.soccer.api.models.Team;

/** Shows the team in the "team" extra. */
public class TeamInformation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent must carry a Team under "team"; without it, team is null and
        // the next lines throw.
        Team team = (Team) getIntent().getSerializableExtra("team");
        TextView view = new TextView(this);
        // 16 dp is converted to pixels for this screen's density.
        int padding = AppUtils.dpToPx(this, 16);
        view.setPadding(padding, padding, padding, padding);
        // The ten arguments follow the order of the team_info format string: name first, then
        // position, and points last.
        view.setText(getString(R.string.team_info, team.name, team.position, team.played, team.won, team.drawn,
                team.lost, team.goalsFor, team.goalsAgainst, team.goalDifference, team.points));
        setContentView(view);
    }
}
