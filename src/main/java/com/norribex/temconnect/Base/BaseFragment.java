/*
 * Base class for fragments: subclasses supply a layout ID and set up their views in onInitView. It
 * also offers view lookup on the inflated root, short toasts, and starting an activity by class.
 */
package com.norribex.temconnect.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of all fragments: inflates setContentView() into rootView and runs onInitView() before the
 * view is returned.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int setContentView();

    public abstract void onInitView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view detached, because the fragment manager attaches it. The
        // container only supplies layout parameters.
        rootView = inflater.inflate(setContentView(), container, false);
        // Runs after rootView is assigned, so a subclass can call findViewById inside onInitView.
        onInitView();
        return rootView;
    }

    /**
     * Searches only the inflated root. Called before onCreateView, rootView is still null and this
     * throws a NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps the class in an explicit Intent built from the host activity.
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
