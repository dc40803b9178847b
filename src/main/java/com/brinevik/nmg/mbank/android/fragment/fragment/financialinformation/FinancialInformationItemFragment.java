/*
 * Fetches a list of financial items for one rate type and shows it in a list view. onViewInflated
 * builds the adapter, fills the rate type into the configured "financial" URL and posts it.
 * InformationCallback then stores the parsed items in the items field and calls showList. The
 * title bar is set up in initViews with the title given to the constructor.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.financialinformation;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.FinancialInformationAdapter;
import com.brinevik.nmg.mbank.android.model.FinancialItemBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class FinancialInformationItemFragment extends YTBaseFragment implements
		View.OnClickListener {

	/**
	 * Context for the adapter and for the callback's toasts; falls back to hostActivity when the
	 * no-argument constructor was used.
	 */
	Activity activity2;
	private TitleBar topBar;
	private ListView listView;

	private String rateType;

	private FinancialInformationAdapter adapter;// 信息适配器

	List<FinancialItemBean> items = new ArrayList<FinancialItemBean>();
	private String title;// 界面标题

	public FinancialInformationItemFragment(String title, Activity activity, String rateType) {
		super();
		this.title = title;
		activity2 = activity;
		this.rateType = rateType;
	}

	public FinancialInformationItemFragment() {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.information_fragment;

	}

	@Override
	protected final void onViewInflated() {
		if (activity2 == null) {
			activity2 = hostActivity;
		}
		listView = (ListView) rootView.findViewById(R.id.lvInformationItem);
		adapter = new FinancialInformationAdapter(activity2);
		String url = UrlConfig.getFullUrl("financial");
		// The "@rateType" placeholder takes the constructor value; String.replace throws on a null
		// replacement, so rateType must be set before this runs.
		url = url.replace("@rateType", rateType);
		ApiClient.postUrl(url, new InformationCallback(this,FinancialItemBean.class));
		super.onViewInflated();
	}

	public final void showList() {
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initViews() {
		View topView = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(activity, topView);
		topBar.setTitle(title);
		topBar.setLeftButton(true, clickListener);
		super.initViews();
	}

	@Override
	public void onClick(View v) {

	}
}
