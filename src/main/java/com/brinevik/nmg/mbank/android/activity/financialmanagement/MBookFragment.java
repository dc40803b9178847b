/*
 * A fragment that shows a titled screen with two tappable rows and turns each tap into an activity
 * launch: the deposit-interest row opens the calendar ledger in MBooksActivity, and the
 * loan-interest row opens MBooksDetail.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;

/**
 * 记帐本-金融行情 fragment
 */
public class MBookFragment extends YTBaseFragment implements View.OnClickListener
{

	private LinearLayout depositLayout, loanLayout;
	private TitleBar topBar;

	@Override
	public final int getLayoutId()
	{
		return R.layout.mbook_layout;
	}

	@Override
	protected final void initViews()
	{
		super.initViews();
		// rootView is usable here because the base initViews has already run; both rows send their
		// clicks to this fragment's onClick.
		depositLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDepositInterest);
		loanLayout = (LinearLayout) rootView.findViewById(R.id.llayoutLoanInterest);
		depositLayout.setOnClickListener(this);
		loanLayout.setOnClickListener(this);
	}

	@Override
	protected final void initTitleBar()
	{
		View topLayout = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(context, topLayout);
		topBar.setTitle("金融行情");
		topBar.showLeftImage(backListener);
		// The title bar is built and given its back arrow before the base class continues its own
		// title setup.
		super.initTitleBar();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.llayoutDepositInterest:
				Intent intent = new Intent(context, MBooksActivity.class);
				context.startActivity(intent);
				break;
			case R.id.llayoutLoanInterest:
				Intent intent1 = new Intent(context, MBooksDetail.class);
				context.startActivity(intent1);
				break;
			default:
				break;
		}
	}

}
