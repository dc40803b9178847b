/*
 * Login password-change screen with three text fields and a submit button under a title bar that
 * has no back button. All views are looked up in initData rather than initViews, so they exist
 * only after initData has run. On submit, onClick copies the three entries into string fields and
 * shows a fixed short toast.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.mbank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.ui.ToastUtil;
import com.brinevik.nmg.mbank.android.R;

import com.brinevik.nmg.mbank.android.ui.TitleBar;

/**
 * Class name：更改密码
 */
public class ChangeWordFragment extends YTBaseFragment implements View.OnClickListener{

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    /**
     * These hold the raw text of the three fields as of the last submit tap, including empty
     * strings, with no trimming.
     */
    private String oldPasswordText;
    private String newPasswordText;
    private String confirmPasswordText;
    private TitleBar topBarHelper;
    private TextView titleText;

    @Override
    public final int getLayoutId() {
        return R.layout.change_password_fragment;
    }

    @Override
    protected final void initViews() {
        super.initViews();
    }

    @Override
    protected final void initData() {
        View view = rootView.findViewById(R.id.topBar);
        topBarHelper = new TitleBar(hostActivity, view);
        topBarHelper.setTitle("登录修改密码");
        // The three ids map to the old password entry and the two new password entries. onClick
        // expects all three to be found, since it calls getText on each.
        oldPasswordInput = (EditText)rootView.findViewById(R.id.etChangeWordOldPassword);
        newPasswordInput = (EditText)rootView.findViewById(R.id.etChangeWordNewPasswordFirst);
        confirmPasswordInput = (EditText)rootView.findViewById(R.id.etChangeWordPasswordSecond);
        submitButton = (Button)rootView.findViewById(R.id.btnChangeWordSubmit);


        submitButton.setOnClickListener(this);
        super.initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnChangeWordSubmit:
                oldPasswordText = oldPasswordInput.getText().toString();
                newPasswordText = newPasswordInput.getText().toString();
                confirmPasswordText = confirmPasswordInput.getText().toString();
                ToastUtil.showShort(hostActivity, "未完成");
                break;
            default:
                break;
        }
    }
}
