/*
 * Shows the app's version on the About page, as a "V" in front of the build's version name.
 */
package com.norribex.temconnect.fragment;

import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.BuildConfig;
import com.norribex.temconnect.R;

/**
 * About page: the app's name and version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public int setContentView() {
        // Layout resource for BaseFragment; about_version is looked up inside it.
        return R.layout.fragment_about;
    }

    @Override
    public void onInitView() {
        TextView about_version = findViewById(R.id.about_version);
        // For example, a version name of 2.1.0 shows as "V2.1.0".
        about_version.setText("V" + BuildConfig.VERSION_NAME);
    }
}
