/*
 * Lets the user edit the server base address. The field starts with the current ApiClient.baseUrl,
 * and the button passes the trimmed text to saveAddress. saveAddress stores it in preferences
 * under ipPreferenceKey and in ApiClient.baseUrl, then shows a dialog with the address now in use.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.webview.PrefsHelper;

/**
 * 设置服务器地址（调试用）
 */
public class SetIpActivity extends Activity {

    /** 保存服务器地址的key */
    public static String ipPreferenceKey = "server_address";

    private EditText ipEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ip);
        ipEdit = (EditText) findViewById(R.id.ip_set_edit);
        ipEdit.setText(ApiClient.baseUrl);
        ((Button) findViewById(R.id.ip_set_btn_update)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveAddress(ipEdit.getText().toString().trim());
            }
        });
    }

    /**
     * An empty address keeps the old one.
     */
    void saveAddress(String address) {
        // Text that is empty after trimming, e.g. "   ", leaves both the preference and baseUrl
        // unchanged, but the dialog still appears and shows the old address.
        if (address.length() > 0) {
            PrefsHelper.putString(ipPreferenceKey, address);
            ApiClient.baseUrl = address;
        }
        new AlertDialog.Builder(this).setTitle("系统提示").setMessage("服务器地址：" + ApiClient.baseUrl)
                .setPositiveButton("确定", new SetIpConfirmListener(this)).show();
    }
}
