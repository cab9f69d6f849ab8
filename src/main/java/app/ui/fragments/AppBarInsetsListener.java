/*
 * Passes each window-insets dispatch to AppBarFragment.applyAppBarInsets, together with the app
 * bar given at construction, and returns the same insets object it received.
 */
package app.ui.fragments;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarInsetsListener implements View.OnApplyWindowInsetsListener {

    private final AppBarLayout appBar;

    public AppBarInsetsListener(AppBarLayout appBar) {
        this.appBar = appBar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        AppBarFragment.applyAppBarInsets(this.appBar, view, insets);
        return insets;
    }
}
