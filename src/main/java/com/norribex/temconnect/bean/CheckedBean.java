package com.norribex.temconnect.bean;

/**
 * One email address with a check box state, listed by CheckedAdapter.
 */
public class CheckedBean {
    private String email;
    private boolean checked;

    public String getEmail() {
        return email;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
