/*
 * Receives a row's taps with its adapter position; the long-tap result tells Android whether the
 * tap was consumed.
 */
package app.football.android.ui.adapters;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
