/*
 * Installment-fee calculator screen. initViews requests the term and fee data from the server,
 * then looks up the views and attaches focus, text and touch listeners. Tapping the term row opens
 * a single-choice dialog built from stagingOptions. calculateFees turns the amount, rate and term
 * count shown in the views into a per-term fee, a per-term repayment and a total fee.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ViewFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StagingFragment extends YTBaseFragment implements View.OnClickListener {
  private TitleBar titleBar;
  TextView rateText;
  TextView repaymentText;
  TextView feeText;
  TextView stagingFeeText;
  TextView stagingNumText;
  EditText repaymentInput;
  LinearLayout rootLayout;
  Map<String, String> paramMap = new HashMap<String, String>();
  /**
   * Term labels for the choice dialog. They are not assigned in this class, and while null or
   * empty, tapping the term row does nothing.
   */
  String[] stagingOptions = null;
  LinearLayout stagingNumLayout;
  /**
   * Index preselected when the term dialog opens; starts at 0.
   */
  int selectedIndex = 0;
  Handler handler = new StagingHandler(this);
  Activity activity;

  public StagingFragment(Activity activity) {
    this.activity = activity;
  }

  public StagingFragment() {
  }

  // 计算每期手续费、每期还款额和总手续费
  static void calculateFees(StagingFragment fragment) {
    try {
      String stagingNum = fragment.stagingNumText.getText().toString();
      String rate = fragment.rateText.getText().toString();
      String amount = fragment.repaymentInput.getText().toString();
      // Commas are removed so a formatted amount like "12,000.00" parses as 12000.0.
      double amountValue = Double.parseDouble(amount.replaceAll(",", ""));
      double rateValue = Double.parseDouble(rate);
      // The rate is applied per thousand of the amount. Worked example: amount 12,000, rate 6 and
      // 12 terms give a fee of 6 × 12000 / 1000 = 72.00 per term, a repayment of 12000 / 12 + 72 =
      // 1,072.00 and a total fee of 12 × 72 = 864.00.
      String stagingFee = ViewFormatter.addThousandsSeparators(
          ViewFormatter.toTwoDecimalString(String.valueOf(rateValue * amountValue / 1000.0)));
      fragment.stagingFeeText.setText(stagingFee);
      // The per-term fee is parsed back from its displayed two-decimal text, so the repayment and
      // total fee use that value rather than the raw product.
      double feeValue = Double.parseDouble(stagingFee.replaceAll(",", ""));
      double numValue = Double.parseDouble(stagingNum);
      String repayment = ViewFormatter.addThousandsSeparators(
          ViewFormatter.toTwoDecimalString(String.valueOf(amountValue / numValue + feeValue)));
      fragment.repaymentText.setText(repayment);
      String totalFee = ViewFormatter.addThousandsSeparators(
          ViewFormatter.toTwoDecimalString(String.valueOf(numValue * feeValue)));
      fragment.feeText.setText(totalFee);
    } catch (Exception e) {
      // Any exception, for example from an empty or non-numeric amount, rate or term, sets all
      // three results to 0.00.
      fragment.stagingFeeText.setText("0.00");
      fragment.repaymentText.setText("0.00");
      fragment.feeText.setText("0.00");
    }
  }

  /**
   * @see YTBaseFragment#getLayoutId()
   */
  @Override
  public final int getLayoutId() {
    return R.layout.staging_calculator_fragment;
  }

  /**
   * @see YTBaseFragment#initViews()
   */
  @Override
  protected final void initViews() {
    super.initViews();
    // Request body is {"LOGIN_ID":"1"}, posted as a JSON string to the URL UrlConfig gives for
    // "stagAndFee"; the reply is handled by StagingListCallback.
    JSONObject jsonObject= new JSONObject();
    try {
      jsonObject.put("LOGIN_ID", "1");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String interfaceABB = "stagAndFee";
    String url = UrlConfig.getUrl(interfaceABB);
    hostActivity.getApplication();
    ApiClient.postJson(url,jsonObject.toString(),new StagingListCallback(this));

    rootLayout = (LinearLayout) rootView.findViewById(R.id.llayoutStaging);
    rootLayout.setOnTouchListener(new StagingTouchListener(this));
    stagingNumText = (TextView) rootView.findViewById(R.id.tvStagingNum);
    rateText = (TextView) rootView.findViewById(R.id.tvRate);
    stagingFeeText = (TextView) rootView.findViewById(R.id.tvStagingPoundage);
    repaymentText = (TextView) rootView.findViewById(R.id.tvRepaymentAmount);
    feeText = (TextView) rootView.findViewById(R.id.tvPoundage);
    repaymentInput = (EditText) rootView.findViewById(R.id.etRepaymentAmt);
    stagingNumLayout = (LinearLayout) rootView.findViewById(R.id.llayoutStagingnum);

    repaymentInput.setOnFocusChangeListener(new StagingAmountFocusListener(this));
    repaymentInput.addTextChangedListener(new StagingAmountWatcher(this));
    // The fragment itself handles the term-row click in onClick.
    stagingNumLayout.setOnClickListener(this);
  }

  /**
   * @see YTBaseFragment#initTitleBar()
   */
  @Override
  protected final void initTitleBar() {
    View topBarview = rootView.findViewById(R.id.topBar);
    titleBar = new TitleBar(hostActivity, topBarview);
    titleBar.setTitle("分期计算器");
    titleBar.showLeftImage(new StagingBackClickListener(this));
    super.initTitleBar();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.llayoutStagingnum:
        if (stagingOptions == null || stagingOptions.length == 0) {
          break;
        }
        // The row is disabled before the dialog opens so repeated taps cannot stack dialogs;
        // nothing in this class makes it clickable again.
        stagingNumLayout.setClickable(false);
        String[] termArray = stagingOptions;
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        DialogInterface.OnClickListener listener =
            new StagingDialogClickListener(this, termArray);
        builder.setSingleChoiceItems(termArray, selectedIndex, listener);
        AlertDialog dialog = builder.create();
        // Back presses and taps outside do not close the dialog, so closing depends on its click
        // handling.
        dialog.setCancelable(false);
        dialog.show();
        break;
      default:
        break;
    }
  }
}
