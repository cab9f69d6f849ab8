/*
 * Fragment base for screens under the host's app bar, with helpers that set the bar's top padding
 * from window insets and its elevation in dp.
 */
package app.ui.fragments;

import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import app.kuwas.android.R;
import app.util.AppUtils;

/** A fragment shown below its host's app bar. */
public class AppBarFragment extends Fragment {

    /** Pads the app bar's top so that its content sits below the status bar. */
    public static void applyAppBarInsets(AppBarLayout appBar, View view, WindowInsets insets) {
        // Keeps the left, right and bottom padding and replaces only the top with the system
        // window inset. Example: a 24 px inset gives a 24 px top padding.
        appBar.setPadding(appBar.getPaddingLeft(), insets.getSystemWindowInsetTop(), appBar.getPaddingRight(),
                appBar.getPaddingBottom());
    }

    /** Sets the host's app bar elevation to the given dp. */
    public void updateElevation(int elevation) {
        // Needs the fragment to be attached, so that getActivity is not null, and needs a host
        // layout that has app_bar. The dp value is converted to pixels first.
        getActivity().findViewById(R.id.app_bar).setElevation(AppUtils.dpToPx(getActivity(), elevation));
    }
}
