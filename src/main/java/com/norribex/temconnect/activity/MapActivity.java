package com.norribex.temconnect.activity;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.R;

/**
 * Device map. Its only entry (the home map button) is hidden on every tab, so it shows just its
 * title.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return 0;
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.app_name);
    }
}
