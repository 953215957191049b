/*
 * Shows one Android dialog whose layout and behaviour are picked by a type code given at
 * construction. Chained setters store text, input types, filters, lists and listeners in fields,
 * and push them into views that already exist, so they can be called before or after show.
 * onCreate inflates the layout for the type, binds only that layout's views, and fills them from
 * the stored fields. onClick routes each view id to whichever listener is set and then cancels the
 * dialog, except when the day, week or month option of the export layout is tapped.
 */
package com.norribex.temconnect.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.CheckedAdapter;
import com.norribex.temconnect.bean.CheckedBean;

import java.util.List;

/**
 * Views belonging to types other than the current one are never bound and stay null, which is why
 * each setter null-checks its view before writing to it.
 */
public class MyDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The public (Context, String) constructor is the only one that changes this, so dialogs built
     * through the protected constructors always use the edit layout.
     */
    private String type = EDIT_DIALOG;
    private Context mContext;
    /**
     * The codes are matched as strings in the switch in onCreate and only need to be distinct; a
     * code that matches no case leaves the dialog with no content view.
     */
    public static final String EDIT_DIALOG = "1001";
    public static final String CHECKED_DIALOG = "1002";
    public static final String USER_DETAIL_DIALOG = "1003";
    public static final String INVITE_DIALOG = "1004";
    public static final String HINT_DIALOG = "1005";
    public static final String EDIT_RANGE_DIALOG = "1008";
    public static final String EDIT_DIALOG_TWO = "1009";
    public static final String RELOGIN = "1010";
    public static final String SPINNER_DIALOG = "1011";
    public static final String HINT_DIALOG2 = "1012";
    public static final String EXPORT_DATE = "1013";

    /**
     * Written into the title view by every type except EXPORT_DATE, which reuses tv_tilte for its
     * day option and never sets its text.
     */
    private String title = "提示";
    private String subTitle = "";
    private String subTitle2 = "";
    /**
     * inputTypeLeft goes to the first field of the edit types, and also to the second field in
     * EDIT_DIALOG_TWO; inputTypeRight is applied only to the second field of EDIT_RANGE_DIALOG.
     */
    private int inputTypeLeft = InputType.TYPE_CLASS_TEXT;
    private int inputTypeRight = InputType.TYPE_CLASS_TEXT;

    /**
     * In HINT_DIALOG leftTitle labels hint_btn_cancle and rightTitle labels hint_btn_ok; in
     * HINT_DIALOG2 leftTitle labels hint_btn_ok, and RELOGIN uses only rightTitle.
     */
    private String leftTitle = "Sure";
    private String rightTitle = "Cancel";
    private String message = "";
    private String[] spinnerData;
    /**
     * Applied in onCreate only when it is below spinnerData.length; after creation
     * setSpinnerPosition passes it straight to the spinner.
     */
    private int mSpinnerPosition = 0;
    private String editText1 = "";
    private String editText2 = "";

    /**
     * Handed to the spinner only in onCreate, so a listener set after the dialog is shown does not
     * reach the spinner.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    /*_________________________________ComMon______________________________________________*/
    private TextView tv_tilte,tv_subTitle,tv_subtitle2,tv_message;
    /**
     * In SPINNER_DIALOG leftBtn and rightBtn are bound but their texts are not applied, so setLeft
     * and setRight change them only after creation.
     */
    private Button leftBtn,rightBtn,cancel_btn;
    /**
     * onClick calls every edit listener that is non-null, so only the one matching the dialog type
     * should be set.
     */
    private EditDialogListener editDialogListener;
    private EditRangeDialogListener editRangeDialogListener;
    private EditDialog2Listener editDialog2Listener;
    private HintDialogListener hintDialogListener;
    /**
     * Fired only by the day, week, month and sure options of the EXPORT_DATE layout.
     */
    private ShareModeListener shareModeListener;
    /*_________________________________CheckedDialog______________________________________________*/
    private RecyclerView recyclerView;
    /**
     * Also built over beanList, so onClick and onCheckedChanged read the rows through
     * adapter.getBeanList(); it stays null for every type but CHECKED_DIALOG.
     */
    private CheckedAdapter adapter;
    private List<CheckedBean> beanList;
    private Button send_btn,undo_btn;
    private CheckBox selectAll;
    private CheckedDialogListener checkedDialogListener;
    private InviteDialogListener inviteDialogListener;
    private UserDetailListener userDetailListener;

     /*_________________________________EditDialog______________________________________________*/
    private EditText editDialog_TWO,editDialogEdit, editDialogEdit2;
    private Button editDialogLeft, editDialogRight;
    /**
     * Kept so onCreate can apply them to the first field, which it does only in EDIT_DIALOG and
     * only for a non-empty array.
     */
    private InputFilter[] mEdit1InputFilters;
    /*_________________________________InviteDialog______________________________________________*/
    private EditText input_email, input_message;

    /*_________________________________User Detail______________________________________________*/
    private TextView user_name, user_account;
    /**
     * userAccount is also what the delete button passes to deleteCallback.
     */
    private String userName;
    private String userAccount;
    private Spinner spinner;

    /**
     * Keeps the default type, so this shows the EDIT_DIALOG layout with the platform's default
     * dialog theme.
     */
    protected MyDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The only constructor that both selects the dialog type and applies the MyDialog style.
     */
    public MyDialog(Context context, String dialogType) {
        super(context, R.style.MyDialog);
        mContext = context;
        type = dialogType;
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Index 0 turns the first text red, 1 the second and 2 the third, with the other two black;
     * any other value leaves the colours as they are. In EXPORT_DATE these three views are the
     * day, week and month options, so this marks the chosen range, and the null checks let it be
     * called before onCreate.
     */
    public void setShareModeColor(int colorId) {
        switch (colorId) {
            case 0:
                if (tv_tilte != null) {
                    tv_tilte.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                if (tv_subTitle != null) {
                    tv_subTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                if (tv_subtitle2 != null) {
                    tv_subtitle2.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                break;
            case 1:
                if (tv_tilte != null) {
                    tv_tilte.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                if (tv_subTitle != null) {
                    tv_subTitle.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                if (tv_subtitle2 != null) {
                    tv_subtitle2.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                break;
            case 2:
                if (tv_tilte != null) {
                    tv_tilte.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                if (tv_subTitle != null) {
                    tv_subTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                if (tv_subtitle2 != null) {
                    tv_subtitle2.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
        }
    }

    /**
     * Runs once, on the first show, so values set through setters beforehand are applied here and
     * later setter calls go straight to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (type) {
            case EDIT_DIALOG:
                setContentView(R.layout.edit_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                editDialogEdit = findViewById(R.id.edit_view);
                editDialogEdit.setInputType(inputTypeLeft);
                editDialogEdit.setText(editText1);
                // Only this type applies the stored filters; EDIT_DIALOG_TWO and EDIT_RANGE_DIALOG
                // leave them off.
                if (mEdit1InputFilters != null && mEdit1InputFilters.length > 0) {
                    editDialogEdit.setFilters(mEdit1InputFilters);
                }
                editDialogLeft = findViewById(R.id.edit_btn_ok);
                editDialogLeft.setOnClickListener(this);
                editDialogRight = findViewById(R.id.edit_btn_cancle);
                editDialogRight.setOnClickListener(this);
                tv_subTitle = findViewById(R.id.sub_title);
                tv_subTitle.setText(subTitle);
                // Visibility is decided only here: a later setSubTitile with non-empty text
                // changes the text but does not make a hidden subtitle visible again.
                if (subTitle.isEmpty()) {
                    tv_subTitle.setVisibility(View.GONE);
                }
                // This layout is shared with EDIT_RANGE_DIALOG, so the range label and second
                // field are hidden here and editDialogEdit2 stays null for this type.
                findViewById(R.id.tv_range).setVisibility(View.GONE);
                findViewById(R.id.edit_view2).setVisibility(View.GONE);
                break;

            // The second field here is held in editDialog_TWO rather than editDialogEdit2;
            // setEdit2Text and EditDialog2Listener use it.
            case EDIT_DIALOG_TWO:
                setContentView(R.layout.edit2_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                editDialogEdit = findViewById(R.id.edit_view);
                editDialogEdit.setInputType(inputTypeLeft);
                editDialogEdit.setText(editText1);
                editDialog_TWO = findViewById(R.id.edit_view2);
                editDialog_TWO.setInputType(inputTypeLeft);
                editDialog_TWO.setText(editText2);
                editDialogLeft = findViewById(R.id.edit_btn_ok);
                editDialogLeft.setOnClickListener(this);
                editDialogRight = findViewById(R.id.edit_btn_cancle);
                editDialogRight.setOnClickListener(this);
                tv_subTitle = findViewById(R.id.sub_title);
                tv_subTitle.setText(subTitle);
                if (subTitle.isEmpty()) {
                    tv_subTitle.setVisibility(View.GONE);
                }
                tv_subtitle2 = findViewById(R.id.sub_title2);
                tv_subtitle2.setText(subTitle2);
                if (subTitle2.isEmpty()) {
                    tv_subtitle2.setVisibility(View.GONE);
                }
                break;

            // Same layout as EDIT_DIALOG but with the range row kept visible and the second field
            // bound to editDialogEdit2. It does not fill editText1, apply filters or hide an empty
            // subtitle.
            case EDIT_RANGE_DIALOG:
                setContentView(R.layout.edit_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                editDialogEdit = findViewById(R.id.edit_view);
                editDialogEdit.setInputType(inputTypeLeft);
                editDialogLeft = findViewById(R.id.edit_btn_ok);
                editDialogLeft.setOnClickListener(this);
                editDialogRight = findViewById(R.id.edit_btn_cancle);
                editDialogRight.setOnClickListener(this);
                tv_subTitle = findViewById(R.id.sub_title);
                tv_subTitle.setText(subTitle);
                editDialogEdit2 = findViewById(R.id.edit_view2);
                editDialogEdit2.setInputType(inputTypeRight);
                break;

            case CHECKED_DIALOG:
                setContentView(R.layout.checked_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);

                selectAll = findViewById(R.id.select_all);
                recyclerView = findViewById(R.id.recycler);
                // The adapter takes whatever beanList holds now, so the list should be set before
                // show; setBeanList after show updates the adapter directly.
                adapter = new CheckedAdapter(getContext(), beanList);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                adapter.setBeanList(beanList);
                adapter.notifyDataSetChanged();
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                send_btn = findViewById(R.id.send_btn);
                undo_btn = findViewById(R.id.undo_btn);
                cancel_btn = findViewById(R.id.cancel_btn);
                // Toggling select-all runs onCheckedChanged, which sets every row to the new
                // state.
                selectAll.setOnCheckedChangeListener(this);
                send_btn.setOnClickListener(this);
                undo_btn.setOnClickListener(this);
                cancel_btn.setOnClickListener(this);
                break;
            case INVITE_DIALOG:
                setContentView(R.layout.invite_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                input_email = findViewById(R.id.input_email);
                input_message = findViewById(R.id.input_message);
                findViewById(R.id.send_invite).setOnClickListener(this);
                findViewById(R.id.cancel_invite).setOnClickListener(this);
                break;
            case USER_DETAIL_DIALOG:
                setContentView(R.layout.user_detail_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                user_name = findViewById(R.id.user_name);
                // When no name or account was set, the layout's own text stays.
                if (userName != null) {
                    user_name.setText(userName);
                }

                user_account = findViewById(R.id.user_account);
                if (userAccount != null) {
                    user_account.setText(userAccount);
                }
                findViewById(R.id.user_btn_delete).setOnClickListener(this);
                findViewById(R.id.user_btn_cancle).setOnClickListener(this);
                break;
            // onClick sends hint_btn_ok to leftCallback and hint_btn_cancle to rightCallback, so
            // here the button labelled rightTitle fires leftCallback and the one labelled
            // leftTitle fires rightCallback.
            case HINT_DIALOG:
                setContentView(R.layout.hint_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                tv_message = findViewById(R.id.hint_view);
                tv_message.setText(message);
                leftBtn = findViewById(R.id.hint_btn_cancle);
                leftBtn.setOnClickListener(this);
                leftBtn.setText(leftTitle);
                rightBtn = findViewById(R.id.hint_btn_ok);
                rightBtn.setOnClickListener(this);
                rightBtn.setText(rightTitle);
                break;
            // Only the ok button exists, and tapping it fires hintDialogListener.leftCallback
            // before the dialog closes.
            case RELOGIN:
                setContentView(R.layout.relogin_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                tv_message = findViewById(R.id.hint_view);
                tv_message.setText(message);
                rightBtn = findViewById(R.id.hint_btn_ok);
                rightBtn.setOnClickListener(this);
                rightBtn.setText(rightTitle);
                break;
            // The single button is hint_btn_ok held in leftBtn, so it shows leftTitle and fires
            // leftCallback.
            case HINT_DIALOG2:
                setContentView(R.layout.hint_dialog2);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                tv_message = findViewById(R.id.hint_view);
                tv_message.setText(message);
                leftBtn = findViewById(R.id.hint_btn_ok);
                leftBtn.setOnClickListener(this);
                leftBtn.setText(leftTitle);
                break;
            // The ok and cancel buttons report through hintDialogListener (ok to leftCallback,
            // cancel to rightCallback), while the chosen item is reported only through
            // onItemSelectedListener.
            case SPINNER_DIALOG:
                setContentView(R.layout.spinner_dialog);//要写在findViewById前面
                tv_tilte = findViewById(R.id.tv_tilte);
                tv_tilte.setText(title);
                rightBtn = findViewById(R.id.hint_btn_ok);
                rightBtn.setOnClickListener(this);
                leftBtn = findViewById(R.id.hint_btn_cancle);
                leftBtn.setOnClickListener(this);
                spinner = findViewById(R.id.dialog_spinner);
                spinner.setOnItemSelectedListener(onItemSelectedListener);
                spinner.setPopupBackgroundResource(R.drawable.bg_btn_white);

                // This local adapter shadows the adapter field, which stays null in this type.
                // spinnerData must be set with setSpinnerList before show, as it is read here.
                // Each row uses spinner_list_item_layout with its text in text_blue_spinner.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_list_item_layout, R.id.text_blue_spinner, spinnerData);
                spinner.setAdapter(adapter);
                // With three entries, positions 0 to 2 are selected and a stored position of 3 or
                // more is ignored, leaving the spinner's default selection.
                if (mSpinnerPosition < spinnerData.length) {
                    spinner.setSelection(mSpinnerPosition);
                }
                break;
            // The shared fields take other roles here: tv_tilte, tv_subTitle and tv_subtitle2 are
            // the day, week and month options, user_name is cancel and user_account is sure.
            // Setters such as setTitile or setUserNameText would therefore write into these
            // options.
            case EXPORT_DATE:
                setContentView(R.layout.export_date_choose_layout);//要写在findViewById前面
                tv_tilte = findViewById(R.id.choose_date_day);
                tv_subTitle = findViewById(R.id.choose_date_week);
                tv_subtitle2 = findViewById(R.id.choose_date_month);
                tv_tilte.setOnClickListener(this);
                tv_subTitle.setOnClickListener(this);
                tv_subtitle2.setOnClickListener(this);

                user_name = findViewById(R.id.choose_date_cancel);
                user_account = findViewById(R.id.choose_date_sure);
                user_name.setOnClickListener(this);
                user_account.setOnClickListener(this);
                tv_message = findViewById(R.id.choose_date_content);
                // Day is highlighted first, matching the colour that a tap on the day option sets.
                setShareModeColor(0);
                break;
        }
    }

    /**
     * Only stored; it is read once in onCreate, so it has no effect on a spinner already shown.
     */
    public void setSpinnerList(String[] spinnerData) {
        this.spinnerData = spinnerData;
    }

    public void setSpinnerListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * After creation this also changes the first field at once; before it, onCreate applies the
     * stored value.
     */
    public MyDialog setInputTypeFirst(int inputType) {
        inputTypeLeft = inputType;
        if (editDialogEdit != null) {
            editDialogEdit.setInputType(inputTypeLeft);
        }
        return this;
    }

    /**
     * Reaches a view only in EDIT_RANGE_DIALOG, the one type that binds editDialogEdit2.
     */
    public MyDialog setInputTypeSecend(int inputType) {
        inputTypeRight = inputType;
        if (editDialogEdit2 != null) {
            editDialogEdit2.setInputType(inputTypeRight);
        }
        return this;
    }

    public MyDialog setEditRangeDialogListener(EditRangeDialogListener l) {
        editRangeDialogListener = l;
        return this;
    }

    public MyDialog setUserDetailListener(UserDetailListener l) {
        userDetailListener = l;
        return this;
    }

    public MyDialog setCheckedDialogListener(CheckedDialogListener l) {
        checkedDialogListener = l;
        return this;
    }

    public MyDialog setHintDialogListener(HintDialogListener l) {
        hintDialogListener = l;
        return this;
    }

    /**
     * Sets the same field as setHintDialogListener; in EXPORT_DATE its leftCallback is fired by
     * the cancel option.
     */
    public MyDialog setShareModeDialogListener(HintDialogListener l) {
        hintDialogListener = l;
        return this;
    }

    /**
     * Returns the list reference given to setBeanList, the same list the adapter was handed and
     * select-all changes.
     */
    public List<CheckedBean> getBeanList() {
        return beanList;
    }

    /**
     * After creation the adapter is given the new list and redrawn, so the rows follow without
     * reopening.
     */
    public MyDialog setBeanList(List<CheckedBean> beanList) {
        this.beanList = beanList;
        if (adapter != null) {
            adapter.setBeanList(beanList);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public MyDialog setTitile(String titile) {
        title = titile;
        if (tv_tilte != null) {
            tv_tilte.setText(title);
        }
        return this;
    }

    public MyDialog setSubTitile(String subTitile) {
        subTitle = subTitile;
        if (tv_subTitle != null) {
            tv_subTitle.setText(subTitle);
        }
        return this;
    }

    /**
     * The cached text is applied in onCreate for EDIT_DIALOG and EDIT_DIALOG_TWO;
     * EDIT_RANGE_DIALOG does not use it.
     */
    public MyDialog setEdit1Text(String subTitile) {
        editText1 = subTitile;
        if (editDialogEdit != null) {
            editDialogEdit.setText(subTitile);
        }
        return this;
    }

    /**
     * Reaches a view only in EDIT_DIALOG_TWO, where editDialog_TWO is bound.
     */
    public MyDialog setEdit2Text(String subTitile) {
        editText2 = subTitile;
        if (editDialog_TWO != null) {
            editDialog_TWO.setText(subTitile);
        }
        return this;
    }

    public MyDialog setSubTitleScend(String subTitile2) {
        subTitle2 = subTitile2;
        if (tv_subtitle2 != null) {
            tv_subtitle2.setText(subTitle2);
        }
        return this;
    }

    /**
     * Shown by HINT_DIALOG, RELOGIN and HINT_DIALOG2 in onCreate; in EXPORT_DATE it is only shown
     * when set after creation.
     */
    public MyDialog setMessage(String message) {
        this.message = message;
        if (tv_message != null) {
            tv_message.setText(message);
        }
        return this;
    }

    public MyDialog setLeft(String leftTitle) {
        this.leftTitle = leftTitle;
        if (leftBtn != null) {
            leftBtn.setText(this.leftTitle);
        }
        return this;
    }

    public MyDialog setRight(String rightTitle) {
        this.rightTitle = rightTitle;
        if (rightBtn != null) {
            rightBtn.setText(this.rightTitle);
        }
        return this;
    }

    public MyDialog setEditDialogListener(EditDialogListener l) {
        editDialogListener = l;
        return this;
    }

    public MyDialog setInviteDialogListener(InviteDialogListener l) {
        inviteDialogListener = l;
        return this;
    }

    public MyDialog setEditDialog2Listener(EditDialog2Listener l) {
        editDialog2Listener = l;
        return this;
    }

    public MyDialog setShareModeListener(ShareModeListener l) {
        shareModeListener = l;
        return this;
    }

    /**
     * Does not cache the text, so called before onCreate it has no effect; setEdit1Text covers
     * both cases.
     */
    public MyDialog setEditText(String s) {
        if (editDialogEdit != null) {
            editDialogEdit.setText(s);
        }
        return this;
    }

    public MyDialog setUserNameText(String s) {
        userName = s;
        if (user_name != null) {
            user_name.setText(s);
        }
        return this;
    }

    public MyDialog setUserAccount(String s) {
        userAccount = s;
        if (user_account != null) {
            user_account.setText(s);
        }
        return this;
    }

    /**
     * After creation any array is applied, including an empty one, which onCreate would skip.
     */
    public MyDialog setEdit1Filter(InputFilter... filters) {
        mEdit1InputFilters = filters;
        if (editDialogEdit != null) {
            editDialogEdit.setFilters(filters);
        }
        return this;
    }

    /**
     * After creation the position goes to the spinner without the length check onCreate does.
     */
    public MyDialog setSpinnerPosition(int position) {
        mSpinnerPosition = position;
        if (spinner != null) {
            spinner.setSelection(mSpinnerPosition);
        }
        return this;
    }

    /**
     * View ids are distinct across the layouts, so one switch serves every type. Each callback
     * runs before cancel(), and the dialog closes after any click other than the three export
     * range options.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every edit listener that is set is called; EditRangeDialogListener reads
            // editDialogEdit2 and EditDialog2Listener reads editDialog_TWO, so each needs its own
            // dialog type.
            case R.id.edit_btn_ok:
                if (editDialogListener != null) {
                    editDialogListener.okCallback(editDialogEdit.getText().toString());
                }
                if (editRangeDialogListener != null) {
                    editRangeDialogListener.okCallback(editDialogEdit.getText().toString(), editDialogEdit2.getText().toString());
                }
                if (editDialog2Listener != null) {
                    editDialog2Listener.okCallback(editDialogEdit.getText().toString(),editDialog_TWO.getText().toString());
                }
                break;

            case R.id.edit_btn_cancle:
                if (editDialogListener != null) {
                    editDialogListener.cancelCallback();
                }

                if (editRangeDialogListener != null) {
                    editRangeDialogListener.cancelCallback(editDialogEdit.getText().toString(), editDialogEdit2.getText().toString());
                }
                if (editDialog2Listener != null) {
                    editDialog2Listener.cancelCallback();
                }
                break;
            // Passes the adapter's list with each row's checked state as left by the user or by
            // select-all.
            case R.id.send_btn:
                if (checkedDialogListener != null) {
                    checkedDialogListener.sendCallback(adapter.getBeanList());
                }
                break;
            case R.id.undo_btn:
                if (checkedDialogListener != null) {
                    checkedDialogListener.undoCallback(adapter.getBeanList());
                }
                break;
            case R.id.cancel_btn:
                if (checkedDialogListener != null) {
                    checkedDialogListener.cancelCallback();
                }
                break;
            case R.id.send_invite:
                if (inviteDialogListener != null) {
                    inviteDialogListener.sendCallback(input_email.getText().toString(), input_message.getText().toString());
                }
                break;
            case R.id.cancel_invite:
                if (inviteDialogListener != null) {
                    inviteDialogListener.cancelCallback();
                }
                break;
            case R.id.user_btn_cancle:
                if (userDetailListener != null) {
                    userDetailListener.cancelCallback();
                }
                break;
            // The account argument is the one set with setUserAccount, null if none was set.
            case R.id.user_btn_delete:
                if (userDetailListener != null) {
                    userDetailListener.deleteCallback(userAccount);
                }
                break;
            // In HINT_DIALOG, RELOGIN, HINT_DIALOG2 and SPINNER_DIALOG this id is the ok button
            // and fires leftCallback.
            case R.id.hint_btn_ok:
                if (hintDialogListener != null) {
                    hintDialogListener.leftCallback();
                }
                break;
            // This id is the cancel button of HINT_DIALOG and SPINNER_DIALOG and fires
            // rightCallback.
            case R.id.hint_btn_cancle:
                if (hintDialogListener != null) {
                    hintDialogListener.rightCallback();
                }
                break;
            // Day, week and month call the listener and then recolour with 0, 1 or 2; the check
            // below keeps the dialog open for them.
            case R.id.choose_date_day:
                if (shareModeListener != null) {
                    shareModeListener.dayCallback();
                }
                setShareModeColor(0);
                break;
            case R.id.choose_date_week:
                if (shareModeListener != null) {
                    shareModeListener.weekCallback();
                }
                setShareModeColor(1);
                break;
            case R.id.choose_date_month:
                if (shareModeListener != null) {
                    shareModeListener.monthCallback();
                }
                setShareModeColor(2);
                break;
            // Sure reports through shareModeListener, while cancel below reports through
            // hintDialogListener.leftCallback.
            case R.id.choose_date_sure:
                if (shareModeListener != null) {
                    shareModeListener.rightCallback();
                }
                break;
            case R.id.choose_date_cancel:
                if (hintDialogListener != null) {
                    hintDialogListener.leftCallback();
                }
                break;
            default:
                break;
        }
        // Only the three export range options are excluded, so every other id, including unmatched
        // ones, closes the dialog.
        if(v.getId() != R.id.choose_date_day && v.getId() != R.id.choose_date_week && v.getId() != R.id.choose_date_month){
            cancel();
        }

    }

    /**
     * Registered only on the select-all box in CHECKED_DIALOG. It sets every row of the adapter's
     * list to the box's new state and redraws them all; an empty list just triggers the redraw.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (int i = 0; i < adapter.getBeanList().size(); i++) {
            adapter.getBeanList().get(i).setChecked(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * okCallback receives the first field's text as it is when ok is tapped.
     */
    public interface EditDialogListener {
        void okCallback(String name);

        void cancelCallback();
    }

    /**
     * Receives the texts of both fields in EDIT_DIALOG_TWO, first field then second.
     */
    public interface EditDialog2Listener {
        void okCallback(String name, String dis);

        void cancelCallback();
    }

    /**
     * Both callbacks receive the two field texts, so even a cancel reports what was typed.
     */
    public interface EditRangeDialogListener {
        void okCallback(String start, String end);

        void cancelCallback(String start, String end);
    }

    /**
     * Send and undo both pass the adapter's list; cancel passes nothing.
     */
    public interface CheckedDialogListener {
        void sendCallback(List<CheckedBean> beanList);

        void undoCallback(List<CheckedBean> beanList);

        void cancelCallback();
    }

    /**
     * sendCallback receives the email and message fields as typed.
     */
    public interface InviteDialogListener {
        void sendCallback(String email, String message);

        void cancelCallback();
    }

    /**
     * leftCallback fires for hint_btn_ok and the export cancel option; rightCallback fires for
     * hint_btn_cancle.
     */
    public interface HintDialogListener {
        void leftCallback();

        void rightCallback();
    }
    /**
     * dayCallback, weekCallback and monthCallback fire without closing the dialog; rightCallback
     * fires on sure, and then it closes.
     */
    public interface ShareModeListener {
        void dayCallback();

        void weekCallback();

        void monthCallback();
        void leftCallback();
        void rightCallback();
    }

    /**
     * Delete receives the stored account; both buttons close the dialog after the callback.
     */
    public interface UserDetailListener {
        void deleteCallback(String account);

        void cancelCallback();
    }
}
