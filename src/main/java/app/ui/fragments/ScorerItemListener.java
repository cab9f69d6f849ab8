/*
 * Item-click handler for the scorers list that reacts to nothing: clicks are ignored, long clicks
 * return false, and the fragment argument is not stored.
 */
package app.ui.fragments;

import android.view.View;

import app.football.android.ui.adapters.OnItemClickListener;

public class ScorerItemListener implements OnItemClickListener {

    public ScorerItemListener(TopScorersFragment topScorersFragment) {
    }

    @Override
    public void onItemClick(View view, int i) {

    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        return false;
    }
}
