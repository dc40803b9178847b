/*
 * Shows the binding layout under a title bar that gets a title but no back button. initData
 * attaches this fragment as the listener of btnBind only when that field is non-null, so a null
 * field is skipped instead of throwing.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.mbank;

import android.view.View;
import android.widget.Button;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;

public class BinDingFragment extends YTBaseFragment implements View.OnClickListener{
	private Button btnBind;
	private TitleBar topBarHelper;
	@Override
	public final int getLayoutId() {
		return R.layout.binding_activity;
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
	}
	
	@Override
	protected final void initData() {
		View view = rootView.findViewById(R.id.topBar);
		topBarHelper = new TitleBar(hostActivity, view);
		topBarHelper.setTitle("绑定功能");

		if (btnBind != null) {
			btnBind.setOnClickListener(this);
		}
		super.initData();
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
