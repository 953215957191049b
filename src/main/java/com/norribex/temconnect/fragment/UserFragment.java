/*
 * Shows the logged-in user's name and email, taken from the LoginBeanEntity held by the host
 * HomeActivity. The name, email and password rows open UpdateUserInfoActivity with a request code
 * equal to the field type. When that activity returns RESULT_OK, onActivityResult writes the
 * returned value into the shared entity, saves it through the DaoSession and then refreshes the
 * labels. Signing out asks for confirmation first. On confirm it wipes the local tables and the
 * network config, then returns to LoginActivity.
 */
package com.norribex.temconnect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.LoginActivity;
import com.norribex.temconnect.activity.UpdateUserInfoActivity;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.tools.CodeHelp;
import com.norribex.temconnect.tools.DaoHelp;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.temyunhttp.config.HealthNetConfig;

/**
 * 个人信息页面
 */

public class UserFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Each dialog is built on its first use and then reused, so its listener is set only once.
     */
    private MyDialog nameEditDialog,pwdEditDialog,emailEditDialog;
    // 退出提示框
    private MyDialog exitDilog;
    /**
     * The same instance that HomeActivity holds is changed and saved here, so the host sees the
     * edits without reloading.
     */
    private LoginBeanEntity loginBeanEntity;
    /**
     * Holds the last input accepted by the password dialog. Nothing in this fragment saves it.
     */
    private String newPwd;
    private TextView tv_user_name,tv_user_email;
    @Override
    public void onInitView() {
        // The cast requires the host to be a HomeActivity, and the entity must be non-null before
        // the setText calls below.
        HomeActivity activity = (HomeActivity) getActivity();
        loginBeanEntity = activity.getLoginBeanEntity();
        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.set_pwd_layout).setOnClickListener(this);
        findViewById(R.id.bt_change_email).setOnClickListener(this);
        findViewById(R.id.bt_sign_out).setOnClickListener(this);
        tv_user_email = findViewById(R.id.tv_user_email);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_email.setText(loginBeanEntity.getEmail());
        tv_user_name.setText(loginBeanEntity.getUsername());
    }

    /**
     * 弹窗提示修改姓名
     */
    private void showEditDialog(){
        if (nameEditDialog==null){
            nameEditDialog=new MyDialog(getActivity(),MyDialog.EDIT_DIALOG)
               .setTitile(getResources().getString(R.string.userName))
               .setEditDialogListener(new MyDialog.EditDialogListener() {
                   @Override
                   public void okCallback(String input) {
                       // An accepted name only changes the label. It is neither written to the
                       // entity nor saved.
                       if (TextUtils.isEmpty(input)){
                           showToast(getResources().getString(R.string.userNameError));
                       }else {
                           tv_user_name.setText(input);
                       }
                   }

                   @Override
                   public void cancelCallback() {

                   }
               });
        }
        // The field is cleared before every show, so text from an earlier opening is not
        // prefilled.
        nameEditDialog.setEditText("")
            .show();
    }
    /**
     * 弹窗提示修改手机号码
     */
    private void showEmailEditDialog(){
        if (emailEditDialog==null){
            emailEditDialog=new MyDialog(getActivity(),MyDialog.EDIT_DIALOG)
               .setTitile(getResources().getString(R.string.changePhone))
               .setEditDialogListener(new MyDialog.EditDialogListener() {
                   @Override
                   public void okCallback(String input) {
                       if (TextUtils.isEmpty(input)){
                           showToast(getResources().getString(R.string.changePhoneError));
                       }else {
                           // Like the name dialog, this only changes the label and does not
                           // persist the value.
                           tv_user_email.setText(input);
                       }
                   }

                   @Override
                   public void cancelCallback() {

                   }
               });
        }
        emailEditDialog.setEditText("")
            .show();
    }
    /**
     * 弹窗提示修改密码
     */
    private void showPwdEditDialog(){
        if (pwdEditDialog==null){
            // Uses the EDIT_DIALOG_TWO layout. An empty input shows an error toast, and any other
            // input is only kept in newPwd.
            pwdEditDialog=new MyDialog(getActivity(),MyDialog.EDIT_DIALOG_TWO)
               .setTitile(getResources().getString(R.string.changePw))
               .setEditDialogListener(new MyDialog.EditDialogListener() {
                   @Override
                   public void okCallback(String input) {
                       if (TextUtils.isEmpty(input)){
                           showToast(getResources().getString(R.string.change_pw_error2));
                       }else if (input.equals("这里调用数据库获取密码")){
                           showToast(getResources().getString(R.string.change_pw_error));
                       }else {
                           newPwd=input;
                       }
                   }

                   @Override
                   public void cancelCallback() {

                   }
               });
        }
        pwdEditDialog.setEditText("")
            .show();
    }

    /**
     * 弹窗提示退出
     */
    private void showExitDialog() {
        if(exitDilog == null){
            exitDilog = new MyDialog(getActivity(), MyDialog.HINT_DIALOG)
                .setTitile(getResources().getString(R.string.sure_exit))
                .setLeft(getString(R.string.sure))
                .setRight(getString(R.string.cancel))
                .setHintDialogListener(new MyDialog.HintDialogListener() {
                    // Deletes the login, device and four per-meter tables, then clears
                    // HealthNetConfig, before opening the login screen. Because the data is gone
                    // first, the next session starts from an empty local store.
                    @Override
                    public void rightCallback() {
                        MyApplication application = (MyApplication) getActivity().getApplication();
                        DaoSession daoSession = application.getDaoSession();
                        daoSession.getLoginBeanEntityDao().deleteAll();
                        daoSession.getDeviceBeanEntityDao().deleteAll();
                        daoSession.getDT9860EntityDao().deleteAll();
                        daoSession.getDT182eEntityDao().deleteAll();
                        daoSession.getDT270ktEntityDao().deleteAll();
                        daoSession.getDT270gtEntityDao().deleteAll();
                        HealthNetConfig.getInstance().clearAll();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        // Finishing the host removes it from the back stack, so pressing back from
                        // the login screen cannot return to the signed-in pages.
                        getActivity().finish();


                    }

                    @Override
                    public void leftCallback() {

                    }
                });
        }
        exitDilog.show();
    }

    @Override
    public void onClick(View v) {
        // Name, email and password map to update types 1, 2 and 3. onActivityResult uses those
        // same numbers as request codes.
        switch (v.getId()){
            case R.id.user_name_layout:
                toUpdateInfoActivity(1);
                break;
            case R.id.bt_change_email:
                toUpdateInfoActivity(2);
                break;
            case R.id.set_pwd_layout:
                toUpdateInfoActivity(3);
                break;
            case R.id.bt_sign_out:
                showExitDialog();
                break;
        }
    }


    /**
     * The update type doubles as the request code. For example, the password row sends 3, and the
     * result comes back to case 3 below.
     */
    public void toUpdateInfoActivity(int updateType){

        Intent intent = new Intent(getContext(), UpdateUserInfoActivity.class);
        intent.putExtra("updateType",updateType);
        intent.putExtra("userName",loginBeanEntity.getUsername());
        startActivityForResult(intent,updateType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the editor, skips every write and also the
        // readInfo refresh.
        if (resultCode== Activity.RESULT_OK){
            DaoSession daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
            switch (requestCode){

                // The name is applied only when the "edit_username" extra is non-empty. In that
                // case the label, the entity and the database are all updated together.
                case 1:

                    if (data!=null&&!TextUtils.isEmpty(data.getStringExtra("edit_username"))){
                        tv_user_name.setText(data.getStringExtra("edit_username"));
                        loginBeanEntity.setUsername(data.getStringExtra("edit_username"));
                        daoSession.update(loginBeanEntity);
                    }
                    break;
                case 2:
                    // Only the label depends on the extra being non-empty. The entity's email is
                    // set from "edit_usermobile" and saved on every RESULT_OK with code 2.
                    if (data!=null&&!TextUtils.isEmpty(data.getStringExtra("edit_usermobile"))){
                        tv_user_email.setText(data.getStringExtra("edit_usermobile"));
                    }loginBeanEntity.setEmail(data.getStringExtra("edit_usermobile"));
                    daoSession.update(loginBeanEntity);
                    break;
                case 3:

                    // The entity stores the value returned by CodeHelp.md5 for the returned text,
                    // not the text itself. The label is left unchanged.
                    loginBeanEntity.setPassword(CodeHelp.md5(data.getStringExtra("edit_userpsw")));
                    daoSession.update(loginBeanEntity);
                    break;
            }
            // Runs after every RESULT_OK, even when the code matched no case.
            readInfo();
        }
    }

    /**
     * Looks up a stored user for HealthNetConfig's current user id. If one exists, the labels are
     * redrawn from the in-memory entity rather than from the lookup result. If none exists, the
     * labels keep their current text.
     */
    private void readInfo() {
        if (DaoHelp.getUserInfo(HealthNetConfig.getInstance().getUserID())!=null){
            tv_user_email.setText(loginBeanEntity.getEmail());
            tv_user_name.setText(loginBeanEntity.getUsername());
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_user;
    }
}
