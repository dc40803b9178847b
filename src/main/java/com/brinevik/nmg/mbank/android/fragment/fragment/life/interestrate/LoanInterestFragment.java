/*
 * Lists six loan categories as tappable rows and, when one is tapped, pushes a
 * FinancialInformationItemFragment for that category onto the host activity. initViews binds each
 * row by id and registers this fragment as the one shared click listener. initData builds the
 * title bar with a back button. onClick maps the tapped view's id to a title and a code. The
 * activity it passes on is a field inherited from its superclass, since none is declared here.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.interestrate;

import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.fragment.fragment.financialinformation.FinancialInformationItemFragment;

public class LoanInterestFragment extends YTBaseFragment implements View.OnClickListener {

    /**
     * All six rows are read from rootView, so the layout must already be inflated when initViews
     * runs. They are bound before super.initViews() is called, while InterestRateFragment calls
     * the superclass first.
     */
    private LinearLayout housingLoanLayout;
    private LinearLayout carLoanLayout;
    private LinearLayout reemploymentLoanLayout;
    private LinearLayout mortgageLoanLayout;
    private LinearLayout commercialHousingLoanLayout;
    private LinearLayout overdueLoanLayout;

    private TitleBar topBarHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.loan_interest_layout;
    }

    @Override
    protected final void initViews() {

        housingLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType2);
        carLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType3);
        reemploymentLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType4);
        mortgageLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType5);
        commercialHousingLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType6);
        overdueLoanLayout = (LinearLayout) rootView.findViewById(R.id.llayouTrateType7);

        // All six rows share this fragment as their listener, and onClick tells them apart only by
        // view id.
        housingLoanLayout.setOnClickListener(this);
        carLoanLayout.setOnClickListener(this);
        reemploymentLoanLayout.setOnClickListener(this);
        mortgageLoanLayout.setOnClickListener(this);
        commercialHousingLoanLayout.setOnClickListener(this);
        overdueLoanLayout.setOnClickListener(this);

        super.initViews();
    }

    @Override
    protected final void initData() {
        View view = rootView.findViewById(R.id.topBar);
        topBarHelper = new TitleBar(hostActivity, view);
        topBarHelper.setTitle("贷款利率");
        topBarHelper.showLeftImage(backListener);
        super.initData();
    }

    @Override
    public void onClick(View v) {
        YTBaseFragment baseFragment = null;
        // Ids outside these six match no case, so no fragment is added.
        switch (v.getId()) {

            // Each case passes the digit that ends its view id as the code, so llayouTrateType5
            // sends "5". Housing loan sends "2", the same code that InterestRateFragment sends for
            // its loan row.
            case R.id.llayouTrateType2:
                baseFragment = new FinancialInformationItemFragment("住房贷款",activity,"2");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayouTrateType3:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("汽车消费贷款",activity,"3");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayouTrateType4:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("再就业贷款",activity,"4");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayouTrateType5:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("一般抵押",activity,"5");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayouTrateType6:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("商用房贷款",activity,"6");
                hostActivity.addFragment(baseFragment,true);
                break;
            case R.id.llayouTrateType7:
                //贷款利率
                baseFragment = new FinancialInformationItemFragment("逾期贷款",activity,"7");
                hostActivity.addFragment(baseFragment,true);
                break;
        }
    }
}
