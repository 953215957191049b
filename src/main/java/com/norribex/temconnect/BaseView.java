package com.norribex.temconnect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norribex.temconnect.Presenter.BasePresenter;
import com.norribex.temconnect.tools.AppManager;

/**
 * The view side of MVP: an activity that owns its presenter. BaseActivity calls setPresenter()
 * in onCreate, before initViews().
 */
public abstract class BaseView<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;

    protected abstract void setPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
