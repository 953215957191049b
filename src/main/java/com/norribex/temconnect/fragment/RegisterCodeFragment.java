/*
 * Second step of registration: shows the email passed in the fragment arguments and lets the user
 * request a verification code through a TimeButton, then submit the typed code. The email and
 * password are read from the arguments on each onResume, so both must be set before the fragment
 * is shown. Requesting a code and finishing registration are both handed to the hosting
 * RegisterActivity.
 */
package com.norribex.temconnect.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.RegisterActivity;
import com.norribex.temconnect.tools.NetCheckUtil;
import com.norribex.temconnect.view.TimeButton;

public class RegisterCodeFragment extends BaseFragment implements View.OnClickListener, TimeButton.TimeButtonCallback {
    private TimeButton btn_code;
    private EditText edit_code;
    private String email;
    private String password;

    @Override
    public void onInitView() {
        findViewById(R.id.button_complete).setOnClickListener(this);
        btn_code = findViewById(R.id.btn_code);
        btn_code.setCallback(this);
        edit_code = findViewById(R.id.edit_code);
    }

    @Override
    public void onResume() {
        super.onResume();
        email = getArguments().getString("email");
        password = getArguments().getString("password");
        TextView tv_email = findViewById(R.id.tv_email);
        tv_email.setText(email);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_complete:
                //验证码完成
                if (!edit_code.getText().toString().isEmpty()) {
                    if (!NetCheckUtil.checkNet(getActivity().getApplicationContext())) {
                        showToast(R.string.UnstableNetwork);
                        return;
                    }
                    ((RegisterActivity) getActivity()).register(email, password, edit_code.getText().toString());
                } else {
                    showToast(R.string.verification_toast);
                }
                break;

        }
    }

    @Override
    public boolean onValid() {
        // Returning false when offline tells the TimeButton that starting is not valid, and shows
        // the unstable-network toast.
        if (!NetCheckUtil.checkNet(getActivity().getApplicationContext())) {
            showToast(R.string.UnstableNetwork);
            return false;
        }
        return true;
    }

    @Override
    public void onBtnStart() {
        ((RegisterActivity) getActivity()).getVerifyCode(email,"en");
    }

    @Override
    public void onBtnEnd() {

    }
}
