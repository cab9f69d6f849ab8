/*
 * Shows the league standings table. refresh() fades in the loading overlay and queues a GET for
 * the standings page on the app's shared Volley queue, and a successful parse replaces the table's
 * rows. onCreateView binds the views and starts the first load. It also wires the retry button, a
 * scroll-driven app bar elevation, and row taps that open team details. hasLoaded records whether
 * any load has succeeded, so a later failure keeps the old rows on screen instead of showing the
 * error layout.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.kuwas.android.App;
import app.kuwas.android.R;
import app.kuwas.android.ui.activities.TeamInformation;
import app.kuwas.android.ui.widgets.StandingTable;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import data.soccer.api.callbacks.ErrorCallback;
import data.soccer.api.client.ApiClient;
import data.soccer.api.network.CachedStringRequest;
import data.soccer.api.network.ErrorCallbackListener;
import data.soccer.api.network.ResponseBridge;
import data.soccer.api.network.StandingsCallback;
import data.soccer.api.network.StandingsResponseHandler;

public class StandingFragment extends BaseFragment {

    public StandingTable standingTable;
    public RelativeLayout loadingLayout;
    public View errorLayout;
    /**
     * Set true by the first non-null result and never reset; failures after that only hide the
     * loading overlay.
     */
    public boolean hasLoaded = false;

    @Override
    public void refresh() {
        // refresh() can run before onCreateView() has bound the views, so each view reference is null-checked
        // first.
        if (loadingLayout != null) {
            loadingLayout.animate().alpha(1.0f).setDuration(500).start();
        }

        if (standingTable != null) {
            ApiClient gateway = App.instance.getApiClient();
            // A null result counts as a failure, and the error layout appears only if no table has
            // loaded yet.
            StandingsCallback callback = result -> {
                if (result != null)
                    hasLoaded = true;
                else {
                    hideLoading();
                    showError(!hasLoaded);
                    return;
                }

                // Rows are cleared before they are added, so each refresh replaces the table
                // instead of appending to it.
                standingTable.clearRows();
                standingTable.addRows(result);
                standingTable.invalidate();

                hideLoading();
                // Passing false also hides an error layout left over from an earlier failed
                // attempt.
                showError(false);
            };
            ErrorCallback errorCallback = message -> {
                Log.e("Ranking", message);
                hideLoading();
                if (!hasLoaded) {
                    showError(true);
                }
            };

            // Both request types share this handler, so parsing and callbacks behave the same
            // whether caching is on or off.
            StandingsResponseHandler handler = response -> ApiClient.parseStandings(true, callback, errorCallback, response);
            // The client's cache flag decides which request type is queued
            gateway.requestQueue.add(gateway.cacheEnabled
                    ? new CachedStringRequest(Request.Method.GET,
                    "http://www.soccerethiopia.net/football/table/2012-standing",
                    response -> ResponseBridge.handle(handler, response), new ErrorCallbackListener(errorCallback))
                    : new StringRequest(Request.Method.GET,
                    "http://www.soccerethiopia.net/football/table/2012-standing",
                    response -> ResponseBridge.handle(handler, response), new ErrorCallbackListener(errorCallback)));
        }

    }

    public static StandingFragment newInstance() {

        Bundle args = new Bundle();
        StandingFragment fragment = new StandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the overlay's alpha changes, to transparent over 500 ms; its visibility is left as it
     * is.
     */
    public final void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.animate().alpha(0.0f).setDuration(500).start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.standing_fragment, container, false);
        standingTable = view.findViewById(R.id.main_standing_table);
        loadingLayout = view.findViewById(R.id.loading_layout);
        errorLayout = view.findViewById(R.id.error_layout);

        // The first load starts only after all three view fields are set, because refresh() queues
        // nothing while standingTable is null.
        refresh();
        view.findViewById(R.id.refresh_button).setOnClickListener(v -> refresh());

        NestedScrollView scrollView = view.findViewById(R.id.nested_scroll_view);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // Elevation is 0.4 per pixel of scroll position, capped at 12: y = 20 gives 8, and any
            // y of 30 or more gives 12.
            updateElevation(Math.round(Math.min(y * 0.4f, 12)));
        });

        // A tapped row opens TeamInformation with that team in the "team" extra.
        standingTable.setOnTableRowClickedCallback(team -> {
            Intent tIntent = new Intent(getActivity(), TeamInformation.class);
            tIntent.putExtra("team", team);
            startActivity(tIntent);
        });

        return view;
    }

    /**
     * Requires errorLayout to be bound by onCreateView; visibility switches at once while the
     * alpha fades over 500 ms.
     */
    public final void showError(boolean error) {
        errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        errorLayout.animate().alpha(error ? 1 : 0).setDuration(500).start();
    }
}
