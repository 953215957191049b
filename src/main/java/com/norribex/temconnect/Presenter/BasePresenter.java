package com.norribex.temconnect.Presenter;

import com.norribex.temconnect.BaseView;
import com.norribex.temconnect.Model.BaseModel;

/**
 * Base of all presenters. The model is made and bound to the view when the presenter is made, so
 * a request sent from onCreate already has its request library and listener.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V baseView;
    protected M baseModel;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        setBaseModel();
        setConnectListener();
    }

    abstract void setBaseModel();

    public void setConnectListener() {
        if (baseModel != null) {
            baseModel.setConnectListener(baseView);
        }
    }
}
