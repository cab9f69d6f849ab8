/*
 * Shows players in a RecyclerView, one plain text row each, and passes taps to an
 * OnItemClickListener. Row views are inflated once and reused. Their click handlers ask the
 * RecyclerView for the adapter position at tap time, so a reused view always reports its current
 * row. The player list is held by reference, so the caller must notify the adapter after changing
 * it.
 */
package app.football.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import data.soccer.api.models.Player;

import java.util.List;

/** One row per player; taps and long taps reach the listener with the row's position. */
public class ScoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps a tapped view to its adapter position. That gives -1 (RecyclerView.NO_POSITION) if the
     * view is not bound to a row at that moment.
     */
    private final RecyclerView recyclerView;
    private final List<Player> players;
    private final OnItemClickListener listener;

    public ScoreListAdapter(RecyclerView recyclerView, List<Player> players, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.players = players;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 has a TextView as its root, and onBindViewHolder's cast depends on
        // that.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // The listeners are attached once per created view, not per bind, because holders are
        // recycled; the position is read at tap time for the same reason.
        view.setOnClickListener(v -> listener.onItemClick(v, recyclerView.getChildAdapterPosition(v)));
        view.setOnLongClickListener(v -> listener.onItemLongClick(v, recyclerView.getChildAdapterPosition(v)));
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: a player with name "A", team "B" and 3 goals shows as "A", a line break, then
        // "B · 3".
        Player player = players.get(position);
        ((TextView) holder.itemView).setText(player.name + "\n" + player.team + " · " + player.goals);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }
}
