/*
 * Runs the SMS-code step of account binding: a code is requested when the screen opens, then typed
 * in, checked locally and sent to the "verification" URL with the session's account number.
 * initView makes the resend button unclickable and queues a delayed message on
 * SmsCountdownHandler, and initData posts the first code request; each resend repeats both steps.
 * Server replies go to SendSmsCallback and SmsVerifyCallback, both built with this activity. The
 * exit image leaves through onBackPressed, which clears the AppState session.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "BindingActivity";

    private ImageView exitButton;
    private EditText codeInput;
    Button resendButton;
    Button verifyButton;
    private String inputCode;

    private LinearLayout rootLayout;

    int countdownSeconds = 60;

    /**
     * Built with this activity. Both initView and the resend click queue a message with what 1 on
     * it, due one second later.
     */
    Handler countdownHandler = new SmsCountdownHandler(this);

    /**
     * Posts fixed LOGIN_ID and IMAGE_CODE values of "1" through the encrypted post. A
     * JSONException is only printed, and the request is still sent with whatever fields were set.
     */
    private void requestVerificationCode(){


        String url = UrlConfig.getUrl("shortMessage");

        JSONObject data = new JSONObject();
        try {
            data.put("LOGIN_ID", "1");
            data.put("IMAGE_CODE", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postEncrypted(
                getApplication(),
                url,
                data.toString(),
                new SendSmsCallback(this, ResponseBean.class)
        );
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    protected final void initView() {
        exitButton = (ImageView) findViewById(R.id.ivBindingExit);
        codeInput = (EditText) findViewById(R.id.edVerificationCode);
        resendButton = (Button) findViewById(R.id.btnBindingVerificationAgain);
        verifyButton = (Button) findViewById(R.id.btnBindingVerification);
        rootLayout = (LinearLayout) findViewById(R.id.llayoutBinding);

        exitButton.setOnClickListener(this);

        resendButton.setOnClickListener(this);
        // The resend button starts out unclickable, and the first delayed message is queued here
        // for one second later.
        resendButton.setClickable(false);
        countdownHandler.sendEmptyMessageDelayed(1, 1000L);

        verifyButton.setOnClickListener(this);

        rootLayout.setOnTouchListener(new HideKeyboardTouchListener(this));


    }

    @Override
    protected final void initData() {
        requestVerificationCode();
    }

    @Override
    protected final void initListener() {

    }

    @Override
    public void onBackPressed() {
        // The session is cleared before super.onBackPressed, so leaving through the exit image
        // discards the login state.
        AppState.getInstance().clearSession();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBindingExit:
                onBackPressed();
                break;
            case R.id.btnBindingVerificationAgain:
                resendButton.setClickable(false);
                countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                requestVerificationCode();
                break;
            case R.id.btnBindingVerification:

                inputCode = codeInput.getText().toString();

                // The checks run in order and show one toast each. An empty entry gives the
                // empty-code message, "12345" or "12a456" fail the whole-string [0-9]{6} match,
                // and only exactly six digits such as "123456" reach the request.
                if(inputCode.equals("")){
                    ToastUtil.show(context, "请输入验证码!");
                }else if(!inputCode.matches("[0-9]{6}")){
                    ToastUtil.show(context, "请输入正确的验证码!");
                }else  {

                    // Disabled before posting so that repeated taps send a single verification;
                    // nothing in this class enables it again.
                    verifyButton.setEnabled(false);

                    JSONObject data = new JSONObject();
                    try {
                        data.put("DYNAMIC_CODE", inputCode);
                        // CUST_NO comes from the account stored in AppState, so the session set up
                        // before this screen must still be present.
                        data.put("CUST_NO", AppState.getInstance().getAccount());
                        String verificationContent = data.toString();

                        String url = UrlConfig.getUrl("verification");
                        ApiClient.postEncrypted(
                                getApplication(),
                                url,
                                verificationContent,
                                new SmsVerifyCallback(this, ResponseBean.class)
                        );

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed here: the pay URL is reset to "" and the activity finishes
        // without calling super. This path does not go through onBackPressed and does not clear
        // the session.
        if ((keyCode == KeyEvent.KEYCODE_BACK ) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            AppState.getInstance().setPayUrl("");
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
