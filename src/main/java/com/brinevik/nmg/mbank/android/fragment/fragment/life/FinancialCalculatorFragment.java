/*
 * Calculator menu with six rows, each opening a calculator fragment. onViewInflated shows the
 * host's top bar and wait panel and posts a rate request answered by CalculatorRateCallback. It
 * keeps the three rate-dependent rows unclickable until that callback fills the rates map and
 * re-enables them. Clicking the lump-sum, demand or loan row copies a fixed set of rate keys from
 * the map into the new fragment's arguments, while the other three rows open without rates. onStop
 * hides the top bar and wait panel again.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.DemandDepositFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.InstallmentSaveCalculatorFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.LoanCalculatorFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.LumpsumSaveFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.PersonalFinaceFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator.StagingFragment;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 理财计算器

public class FinancialCalculatorFragment extends YTBaseFragment implements
        View.OnClickListener {

    /**
     * Strips trailing zeros from the fraction of a decimal string, scanning from the end to the
     * last character that is not '0'. "3.50" gives "3.5", "2.00" gives "2" and ".00" gives "0".
     * Text without a point, such as "300" or an empty string, comes back unchanged. A null
     * argument throws NullPointerException.
     */
    public static String trimTrailingZeros(String number) {
        String number1 = number;
        char[] ch = number1.toCharArray();
        if (number1.indexOf(".") >= 0) {
            for (int i = ch.length - 1; i >= 0; i--) {
                if (ch[i] != 0) {
                    if ('0' != (ch[i]))
                        if ('.' != (ch[i])) {
                            number1 = number1.substring(0, i + 1);
                            break;
                        } else {
                            // only zeros after the point: drop the fraction, keep the integer part
                            number1 = i > 0 ? number1.substring(0, i) : "0";
                            break;
                        }
                }
                if (i == 0)
                    number1 = "0";
            }
        }

        return number1;
    }

    private TitleBar topBar;

    // 零存整取
    private LinearLayout installmentLayout;
    // 整存整取
    LinearLayout lumpsumLayout;
    // 活期存款
    LinearLayout demandLayout;
    // 贷款
    LinearLayout loanLayout;
    // 个人理财
    private LinearLayout personalLayout;
    private LinearLayout stagingLayout;

    /**
     * Top bar and wait panel borrowed from a MainActivity host; both stay null under any other
     * host activity.
     */
    View barView = null;
    RelativeLayout progressView;

    /**
     * Rates by period key, filled by CalculatorRateCallback and read by putRateArgs.
     */
    Map<String, String> rates = new HashMap<String, String>();

    /**
     * Activity passed to each calculator fragment and used for the resume toast; set from
     * hostActivity in initViews when the no-argument constructor was used.
     */
    private Activity activity3;

    public FinancialCalculatorFragment(Activity activity) {
        super();
        activity3 = activity;
    }

    public FinancialCalculatorFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.financial_calculator_layout;
    }

    private void putRateArgs(String[] rateKeys, YTBaseFragment fragment) {
        Bundle bundle = new Bundle();
        for (String rateKey : rateKeys) {
            // A key absent from rates, for example when the request failed, is stored in the
            // bundle as a null string.
            bundle.putString(rateKey, rates.get(rateKey));
        }
        fragment.setArguments(bundle);
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();
        installmentLayout = (LinearLayout) rootView.findViewById(R.id.llayoutInstallmentSave);
        lumpsumLayout = (LinearLayout) rootView.findViewById(R.id.llayoutLumpsumSave);
        demandLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDemandDeposit);
        loanLayout = (LinearLayout) rootView.findViewById(R.id.llayoutLoan);
        personalLayout = (LinearLayout) rootView.findViewById(R.id.llayoutPersonalFiance);
        stagingLayout = (LinearLayout) rootView.findViewById(R.id.llayoutSataging);

        if (activity instanceof MainActivity) {
            MainActivity ma = (MainActivity) activity;
            progressView = ma.getWaitPanel();
            barView = ma.getTopBar();
            progressView.setVisibility(View.VISIBLE);
            barView.setVisibility(View.VISIBLE);
        }

        // 获取利率
        JSONObject json = new JSONObject();
        // Fixed request body {"LOGIN_ID":"1"}. The answer arrives in CalculatorRateCallback, which
        // uses rates, progressView and the three rate rows, all assigned above.
        try {
            json.put("LOGIN_ID", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postJson(UrlConfig.getUrl("perAndRate"), json.toString(),
                new CalculatorRateCallback(this));

        // Listeners are attached before the three rate rows are made unclickable, because
        // View.setOnClickListener sets clickable back to true. Swapping the order would leave the
        // rows clickable before the rates arrive.
        installmentLayout.setOnClickListener(this);
        lumpsumLayout.setOnClickListener(this);
        demandLayout.setOnClickListener(this);
        loanLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        stagingLayout.setOnClickListener(this);
        // The rows that need rates stay closed until the rates have arrived.
        lumpsumLayout.setClickable(false);
        demandLayout.setClickable(false);
        loanLayout.setClickable(false);
        if (progressView != null) {
            // The wait panel's id has no case in onClick, so clicks on it do nothing. Having a
            // listener still makes it clickable, so touches on it are consumed instead of passing
            // through.
            progressView.setOnClickListener(this);
        }
    }

    @Override
    protected final void initViews() {
        if (activity3 == null) {
            activity3 = hostActivity;
        }
        topBar = new TitleBar(activity, barView);
        topBar.setTitle("金融计算器");
        topBar.showLeftImage(clickListener);
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayoutInstallmentSave:
                InstallmentSaveCalculatorFragment installmentFragment = new InstallmentSaveCalculatorFragment(
                        this.activity3);
                activity.showFragment(installmentFragment, true);
                break;
            case R.id.llayoutLumpsumSave:
                LumpsumSaveFragment lumpsumSaveFragment = new LumpsumSaveFragment(
                        this.activity3);
                // Lump-sum deposits use six month keys from M3 to M60, demand deposits the single
                // key D7, and loans M06 plus year keys Y01 to Y20. Values arrive only for keys
                // equal to a PERIOD in the response.
                putRateArgs(new String[]{"M12", "M24", "M3", "M36", "M6",
                        "M60"}, lumpsumSaveFragment);
                activity.showFragment(lumpsumSaveFragment, true);
                break;
            case R.id.llayoutDemandDeposit:
                DemandDepositFragment ddFragment = new DemandDepositFragment(
                        this.activity3);
                putRateArgs(new String[]{"D7"}, ddFragment);
                activity.showFragment(ddFragment, true);
                break;
            case R.id.llayoutLoan:
                LoanCalculatorFragment loanCalculatorFragment = new LoanCalculatorFragment(
                        this.activity3);
                putRateArgs(new String[]{"M06", "Y01", "Y03", "Y05", "Y10",
                        "Y20"}, loanCalculatorFragment);
                activity.showFragment(loanCalculatorFragment, true);
                break;
            case R.id.llayoutPersonalFiance:
                PersonalFinaceFragment personalFinaceFragment = new PersonalFinaceFragment(
                        this.activity3);
                activity.showFragment(personalFinaceFragment, true);
                break;
            case R.id.llayoutSataging:
                StagingFragment stagingFragment = new StagingFragment(
                        this.activity3);
                activity.showFragment(stagingFragment, true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume, not only the first time the screen appears.
        ToastUtil.showLong(activity3,
                "计算器的计算结果仅供参考，具体以实际交易结果为准。");

    }

    @Override
    public void onStop() {
        // Undoes the showing of the top bar and wait panel done in onViewInflated, again only for
        // a MainActivity host.
        if (activity instanceof MainActivity) {
            MainActivity ma = (MainActivity) activity;
            ma.hideTopBar();
            ma.hideWaitPanel();
        }
        super.onStop();
    }
}
