/*
 * Lets a logged-in user change the login password. initView applies the stored skin background and
 * wires the submit button. onClick checks the three entries locally; if they pass, it encrypts
 * each with an RSA public key from AppConfig and posts them to the "changeWordSubmit" URL with
 * ChangePasswordCallback. If no public key is held yet, the click requests one with
 * PubKeyCallback2 and stops, so a later tap does the submission. onBackPressed clears the session,
 * while the back and home keys reset the pay URL and finish.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.mbank.util.security.RsaUtil;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWordActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    private Button submitButton;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private LinearLayout rootLayout;
    private LinearLayout bgLayout;
    String TAG = "ChangeWordActivity";

    /**
     * Returns true when pw is invalid, after showing exactly one toast; false means it is
     * acceptable. Length is checked first, then an all-letter password, then any character outside
     * digits and letters. For example, "abc12" fails on length, "abcdef" is all letters, "abc12!"
     * has an illegal character, and "abc123" or "123456" pass.
     */
    private boolean validatePassword(String pw){
        boolean flag = false;
        if(pw.length()<6 ||pw.length()>12 ){
            flag = true;
            ToastUtil.show(context, "密码必须在6--12位之间!");
        }else if (pw.matches("[a-zA-Z]{6,12}")) {
            flag = true;
            ToastUtil.show(context, "密码不可以是全字母!");
        }else {
            if (!pw.matches("[0-9a-zA-Z]{6,12}")) {
                flag = true;
                ToastUtil.show(context, "密码含有非法字符!");
            }
        }
        return flag;
    }

    /**
     * Builds and shows a one-button alert on the given activity; the button uses a
     * NoOpDialogListener built with the same activity.
     */
    static void showTimeoutDialog(ChangeWordActivity activity) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请求超时！")
                .setPositiveButton("确定", new NoOpDialogListener(activity)).create().show();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.change_password_fragment;
    }

    @Override
    protected final void initView() {
        SharedPreferences preferences = context.getSharedPreferences(
                AppConfig.settingsStoreName, Context.MODE_PRIVATE);
        // The skin type defaults to "1" when unset. Values other than "1" and "2" leave the
        // layout's own background.
        String skin_type = preferences.getString("skin_type", "1");
        bgLayout = (LinearLayout) findViewById(R.id.linear_bg);
        if (skin_type.equals("1")) {
            bgLayout.setBackgroundResource(R.drawable.layout_background);
        } else if (skin_type.equals("2")) {
            bgLayout.setBackgroundResource(R.drawable.common_background);
        }

        String resetType = getIntent().getStringExtra("login_pwd_reset");
        View top = findViewById(R.id.topBar);
        titleBar = new TitleBar(context, top);
        titleBar.setTitle("登录修改密码");
        oldPasswordInput = (EditText) findViewById(R.id.etChangeWordOldPassword);
        newPasswordInput = (EditText) findViewById(R.id.etChangeWordNewPasswordFirst);
        confirmPasswordInput = (EditText) findViewById(R.id.etChangeWordPasswordSecond);
        submitButton = (Button) findViewById(R.id.btnChangeWordSubmit);
        rootLayout = (LinearLayout) findViewById(R.id.llayoutChange);
        submitButton.setOnClickListener(this);

        // Touches on the root layout go to ChangeWordHideKeyboardTouchListener, built with this
        // activity.
        rootLayout.setOnTouchListener(new ChangeWordHideKeyboardTouchListener(this));
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListener() {

    }

    @Override
    public void onBackPressed() {
        AppState.getInstance().clearSession();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnChangeWordSubmit:
                // True means a check failed, and only a false value leads on to encryption and
                // posting.
                boolean validateInput = false;

                oldPassword = oldPasswordInput.getText().toString();
                newPassword = newPasswordInput.getText().toString();
                confirmPassword = confirmPasswordInput.getText().toString();
                // The || short-circuits, so the fields are checked in the order old, new, confirm,
                // and checking stops at the first invalid one, giving a single toast.
                if (validatePassword(oldPassword) || validatePassword(newPassword) || validatePassword(confirmPassword)){
                    validateInput = true;
                }
                else if(!newPassword.equals(confirmPassword)){
                    validateInput = true;
                    ToastUtil.show(this.context,"两次输入的密码不一致!");

                }
                else if(newPassword.equals(oldPassword)){
                    validateInput = true;
                    ToastUtil.show(this.context,"新的的密码与旧密码一致!");

                }
                if (!validateInput) {
                    JSONObject data = new JSONObject();

                    // When no public key is held in AppConfig, a key request is posted with an
                    // editor for "pubkeySharedPreferences". Submission stops for this pass and can
                    // be retried once the key has arrived.
                    if(AppConfig.publicKey.equals(""))
                    {
                        SharedPreferences.Editor pkEditer = this.context.getApplicationContext().getSharedPreferences("pubkeySharedPreferences",
                                Context.MODE_PRIVATE).edit();

                        String url = UrlConfig.getUrl("pubKey");
                        JSONObject jsonObject=new JSONObject();
                        try {
                            // Only LOGIN_ID, fixed at "1", is sent, as plain JSON through postJson
                            // rather than postEncrypted.
                            jsonObject.put("LOGIN_ID","1");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ApiClient.postJson(
                                url,
                                jsonObject.toString(),
                                new PubKeyCallback2(this, ResponseBean.class,pkEditer)
                        );
                        return;

                    }
                    // AppConfig.publicKey is used as the modulus, and the exponent is 65537 passed
                    // as the hex string "10001".
                    RSAPublicKey rsaPublicKey = (RSAPublicKey) RsaUtil.createPublicKey(AppConfig.publicKey, new BigInteger("65537").toString(16));
                    // Each password is turned into a hex string before encryption, and the RSA
                    // output is upper-cased. All three, including the confirmation, are encrypted
                    // separately and sent as pwd1, pwd2 and pwd3.
                    String oldPwdToHex = ViewFormatter.toHexString(oldPassword);
                    String newPwdToHex = ViewFormatter.toHexString(newPassword);
                    String confirmPwdToHex = ViewFormatter.toHexString(confirmPassword);
                    String encryptedOldPwd = RsaUtil.encryptWithKey(rsaPublicKey, oldPwdToHex).toUpperCase();
                    String encryptedNewPwd = RsaUtil.encryptWithKey(rsaPublicKey, newPwdToHex).toUpperCase();
                    String encryptedConfirmPwd = RsaUtil.encryptWithKey(rsaPublicKey, confirmPwdToHex).toUpperCase();

                    // Only building the JSON and posting are inside this try. A failure there is
                    // printed and followed by no message or retry.
                    try{
                        data.put("pwd1",encryptedOldPwd);
                        data.put("pwd2",encryptedNewPwd);
                        data.put("pwd3",encryptedConfirmPwd);
                        String content = data.toString();
                        String url = UrlConfig.getUrl("changeWordSubmit");
                        ApiClient.postEncrypted(
                                getApplication(),
                                url,
                                content,
                                new ChangePasswordCallback(this, ResponseBean.class)
                        );
                    }catch (JSONException e){
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }


        }
    }
    @Override

    protected void onDestroy() {
        // The keyboard is hidden only when a view holds focus, using that view's window token, and
        // only if the input method reports itself active.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); // 强制隐藏键盘
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home finish the activity after resetting the pay URL, without the session
        // clearing that onBackPressed does.
        if ((keyCode == KeyEvent.KEYCODE_BACK ) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            AppState.getInstance().setPayUrl("");
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
