/*
 * Shows the league's top goal scorers in a RecyclerView. refresh() queues a GET on the shared
 * Volley queue, and each successful parse installs a fresh layout manager and ScoreListAdapter.
 * onCreateView binds the views, starts the first load and adds a scroll listener. When the host is
 * MainActivity, that listener adds scroll distance to the app bar elevation and expands or
 * collapses the activity's bottom sheet according to scroll direction. hasLoaded keeps earlier
 * results on screen when a later load fails.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.football.android.ui.adapters.ScoreListAdapter;
import app.kuwas.android.App;
import app.kuwas.android.R;
import app.kuwas.android.ui.activities.MainActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import data.soccer.api.callbacks.ErrorCallback;
import data.soccer.api.client.ApiClient;
import data.soccer.api.network.CachedStringRequest;
import data.soccer.api.network.PlayersCallback;
import data.soccer.api.network.PlayersResponseHandler;
import data.soccer.api.network.ResponseBridge;

import java.util.Arrays;

public class TopScorersFragment extends BaseFragment {

    public RecyclerView scoresList;
    public RelativeLayout loadingLayout;
    public View errorLayout;

    /**
     * Running sum of every vertical scroll delta since the list last loaded. It only drives the
     * app bar elevation.
     */
    public Integer scrollOffset = 0;
    /**
     * Becomes true on the first non-null result and is never cleared, so later failures only hide
     * the loading overlay.
     */
    public boolean hasLoaded = false;

    @Override
    public void refresh() {
        if (loadingLayout != null) {
            loadingLayout.animate().alpha(1.0f).setDuration(500).start();
        }

        // refresh() can run before onCreateView() binds the views, so the list is null-checked before a
        // request is queued.
        if(scoresList != null) {
            ApiClient gateway = App.instance.getApiClient();
            // A null result is handled as a failure, and the error layout shows only when no list
            // has been displayed yet.
            PlayersCallback callback = result -> {
                if (result != null)
                    hasLoaded = true;
                else {
                    hideLoading();
                    showError(!hasLoaded);
                    return;
                }

                Log.d("players", Arrays.toString(result.toArray()));
                // The offset restarts at zero because the list is rebuilt with a new layout
                // manager and adapter, which keeps elevation in step with the fresh list.
                scrollOffset = 0;
                scoresList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                // Each load replaces the adapter outright rather than updating the old one's data.
                scoresList.setAdapter(new ScoreListAdapter(scoresList, result, new ScorerItemListener(this)));

                hideLoading();
                showError(false);
            };
            // Request failures are logged under "TopPFragment" and hide the overlay; the error
            // layout appears only before any successful load.
            ErrorCallback errorCallback = message -> {
                Log.e("TopPFragment", message);
                hideLoading();
                if (!hasLoaded) {
                    showError(true);
                }
            };

            // Hands the response body and both callbacks to ResponseBridge.parsePlayers; the
            // cached and plain requests both use this one handler.
            PlayersResponseHandler handler = response -> ResponseBridge.parsePlayers(callback, errorCallback, response);
            // The client's cache flag decides which request type is queued
            gateway.requestQueue.add(gateway.cacheEnabled
                    ? new CachedStringRequest(Request.Method.GET,
                    "http://www.soccerethiopia.net/football/list/2018-19-premier-league-top-goal-scorers",
                    response -> ResponseBridge.handle(handler, response),
                    error -> ResponseBridge.onError(errorCallback, error))
                    : new StringRequest(Request.Method.GET,
                    "http://www.soccerethiopia.net/football/list/2018-19-premier-league-top-goal-scorers",
                    response -> ResponseBridge.handle(handler, response),
                    error -> ResponseBridge.onError(errorCallback, error)));
        }
    }

    public static TopScorersFragment newInstance() {

        Bundle args = new Bundle();

        TopScorersFragment fragment = new TopScorersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.animate().alpha(0.0f).setDuration(500).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scores_fragment, container, false);

        scoresList = view.findViewById(R.id.mainScoresRecyclerView);
        loadingLayout = view.findViewById(R.id.loading_layout);
        errorLayout = view.findViewById(R.id.error_layout);

        // The first load runs only after the views are bound, because refresh() queues nothing
        // while scoresList is null.
        refresh();
        view.findViewById(R.id.refresh_button).setOnClickListener(v -> refresh());

        scoresList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll effects apply only when the host is MainActivity; under any other host,
                // scrollOffset, elevation and the sheet all stay unchanged.
                if (getActivity() instanceof MainActivity) {
                    scrollOffset += dy;
                    // Elevation is 0.4 per pixel of accumulated scroll, capped at 19: an offset of
                    // 25 gives 10, and 48 or more gives 19.
                    updateElevation(Math.round(Math.min(scrollOffset * 0.4f, 19)));

                    // Only noticeable scrolls change the activity's bottom sheet state
                    if (Math.abs(dy) > 10) {
                        // Moves of 10 pixels or less are ignored. Upward scrolls (dy < 0) collapse
                        // the sheet, and downward scrolls expand it.
                        if (dy < 0) {
                            ((MainActivity) getActivity()).setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                        } else if (dy > 0) {
                            ((MainActivity) getActivity()).setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * Requires errorLayout to be bound; visibility flips at once while the alpha animates over 500
     * ms.
     */
    public final void showError(boolean error) {
        errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        errorLayout.animate().alpha(error ? 1 : 0).setDuration(500).start();
    }
}
