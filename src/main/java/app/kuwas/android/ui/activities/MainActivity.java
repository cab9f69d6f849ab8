/*
 * Shows one fragment at a time in the fragment container, with the table and scorers buttons
 * swapping between the standings and top scorers screens. On a fresh start it shows the standings.
 * It also pads the app bar for the status bar through an insets listener. Fragments can change the
 * bottom sheet through setBottomSheetState.
 */
package app.kuwas.android.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.kuwas.android.R;
import app.ui.fragments.AppBarInsetsListener;
import app.ui.fragments.StandingFragment;
import app.ui.fragments.TopScorersFragment;

/** Hosts the screens below the app bar; the bottom sheet's buttons switch between them. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppBarLayout appBar = findViewById(R.id.app_bar);
        appBar.setOnApplyWindowInsetsListener(new AppBarInsetsListener(appBar));
        findViewById(R.id.table_button).setOnClickListener(v -> show(StandingFragment.newInstance()));
        findViewById(R.id.scorers_button).setOnClickListener(v -> show(TopScorersFragment.newInstance()));
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was shown, so adding one here would replace it.
        if (savedInstanceState == null) {
            show(StandingFragment.newInstance());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment is in the container. commit runs later on the main
        // thread, not before show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** @param state a BottomSheetBehavior state, such as STATE_EXPANDED or STATE_COLLAPSED */
    public void setBottomSheetState(int state) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet's layout
        // params are a CoordinatorLayout's with that behavior.
        BottomSheetBehavior.from(findViewById(R.id.bottom_sheet)).setState(state);
    }
}
