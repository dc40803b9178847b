/*
 * Entry screen for financial rates that shows two tappable rows, deposit rates and loan rates,
 * under a title bar with a back button. initViews looks up the two rows and registers this
 * fragment as their click listener. initData builds the title bar. onClick opens a
 * FinancialInformationItemFragment for the tapped row through the host activity.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.interestrate;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.fragment.fragment.financialinformation.FinancialInformationItemFragment;

/**
 * Class name：金融行情
 */
public class InterestRateFragment extends YTBaseFragment implements View.OnClickListener {

    private LinearLayout depositInterestLayout;
    private LinearLayout loanInterestLayout;
    private TitleBar topBarHelper;
    /**
     * Only the one-argument constructor sets this field. With the no-argument constructor it stays
     * null, and onClick passes that null on unchanged.
     */
    private Activity activity;

    public InterestRateFragment(Activity activity){

        this.activity = activity;
    }

    public InterestRateFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.interest_rate_layout;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        depositInterestLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDepositInterest);
        loanInterestLayout = (LinearLayout) rootView.findViewById(R.id.llayoutLoanInterest);
        depositInterestLayout.setOnClickListener(this);
        loanInterestLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        View view = rootView.findViewById(R.id.topBar);
        topBarHelper = new TitleBar(hostActivity, view);
        topBarHelper.setTitle("金融行情");
        topBarHelper.showLeftImage(backListener);
        super.initData();
    }

    @Override
    public void onClick(View v) {
        YTBaseFragment baseFragment = null;
        switch (v.getId()) {

            // Each row passes a title and a code string: "1" for deposit and "2" for loan. A tap
            // on any other view matches no case and opens nothing.
            case R.id.llayoutDepositInterest:
                //存款利率
                baseFragment = new FinancialInformationItemFragment("存款利率",activity,"1");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayoutLoanInterest:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("贷款利率",activity,"2");
                hostActivity.addFragment(baseFragment,true);
                break;
        }
    }
}
