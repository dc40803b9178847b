/*
 * Hosts three KeyboardView instances, each attached to its own EditText, plus a button that opens
 * a web view and one that shows keyboard information. initView must run before initData, because
 * the keyboards are built from the EditText fields that initView looks up.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.android.view.keyboard.KeyboardView;
import com.brinevik.nmg.mbank.android.R;

public class KeyboardActivity extends BaseActivity {

    private Activity activity;

    private Button showButton;
    private Button jumpButton;
    KeyboardView allKeyboard;
    KeyboardView numericKeyboard;
    KeyboardView moneyKeyboard;

    EditText allKeyboardInput;
    EditText numericInput;
    EditText moneyInput;

    TextView showText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity field is set only after super.onCreate returns, so it is still null while
        // the superclass code runs.
        activity = this;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_keyboard;
    }

    @Override
    protected final void initView() {

        allKeyboardInput = (EditText) findViewById(R.id.et_allkeyboard);
        numericInput = (EditText) findViewById(R.id.et_numeric);
        moneyInput = (EditText) findViewById(R.id.et_money);
        showButton = (Button) findViewById(R.id.btn_show);
        showText = (TextView) findViewById(R.id.tv_show);
        jumpButton = (Button) findViewById(R.id.btn_jump);
    }

    @Override
    protected final void initData() {


        // Each KeyboardView gets this activity, its target EditText and its own boolean, int and
        // string arguments as passed, and each is kept in a field of this class.
        allKeyboard = new KeyboardView(this, allKeyboardInput, true, 1, "0");
        numericKeyboard = new KeyboardView(this, numericInput, true, 2, "9");
        moneyKeyboard = new KeyboardView(this, moneyInput, false, 2, "11");

        jumpButton.setOnClickListener(new OpenWebViewClickListener(this));

        showButton.setOnClickListener(new KeyboardInfoClickListener(this));
    }

    @Override
    protected final void initListener() {

    }
}
