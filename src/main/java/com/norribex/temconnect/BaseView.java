package com.norribex.temconnect;

import android.support.v7.app.AppCompatActivity;

import com.norribex.temconnect.Presenter.BasePresenter;

/**
 * The view side of MVP: an activity that owns its presenter. BaseActivity calls setPresenter()
 * in onCreate, before initViews().
 */
public abstract class BaseView<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;

    protected abstract void setPresenter();
}
