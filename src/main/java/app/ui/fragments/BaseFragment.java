/*
 * Screens under the app bar that can reload their data when refresh is called.
 */
package app.ui.fragments;

/** A screen that reloads on refresh(). */
public abstract class BaseFragment extends AppBarFragment {

    public abstract void refresh();
}
