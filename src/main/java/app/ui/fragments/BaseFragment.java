package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/** A screen that reloads on refresh(); e, g and a are the shrunk Fragment names the screens call. */
public abstract class BaseFragment extends AppBarFragment {

    public abstract void refresh();

    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public void e(Bundle args) {
        setArguments(args);
    }

    public FragmentActivity g() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
