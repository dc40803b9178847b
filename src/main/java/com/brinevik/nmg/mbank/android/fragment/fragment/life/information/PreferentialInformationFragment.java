/*
 * Fetches and lists the entries of one information category by posting to the "information" URL
 * with @infoType set to "3", and opens InformationListItemFragment for a tapped row. initViews
 * creates the adapter and then posts the request. PreferentialInformationCallback later stores the
 * parsed items and calls showItems, which attaches the adapter and reveals the list. The tapped
 * row's item and the title bar text are passed on to the detail screen.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.information;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.Information2Adapter;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class PreferentialInformationFragment extends YTBaseFragment implements AdapterView.OnItemClickListener {

    private TitleBar topBar;
    private ListView listView;
    private Information2Adapter adapter;
    /**
     * Set by the callback to the parsed list; onItemClick looks up entries by row position, which
     * lines up because the adapter shows this list.
     */
    List<ProductIntroBean> items = new ArrayList<ProductIntroBean>();
    /**
     * Context for the adapter and the callback's toasts; when the no-argument constructor is used
     * it stays null until initViews assigns hostActivity.
     */
    Activity activity;

    public PreferentialInformationFragment(Activity activity) {
        this.activity = activity;
    }

    public PreferentialInformationFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.information_fragment;
    }

    @Override
    protected final void initViews() {
        if (activity == null) {
            activity = hostActivity;
        }
        listView = (ListView) rootView.findViewById(R.id.lvInformationItem);
        adapter = new Information2Adapter(activity);
        // The request follows adapter creation because the callback's showItems needs the adapter
        // to exist.
        ApiClient.postUrl(UrlConfig.getUrl("information").replace("@infoType", "3"), new PreferentialInformationCallback(this, ProductIntroBean.class));
        listView.setOnItemClickListener(this);
        super.initViews();
    }

    @Override
    protected final void initTopBar() {
        View view = rootView.findViewById(R.id.topBar);
        topBar = new TitleBar(fragmentActivity, view);
        topBar.setTitle("优惠活动");
        topBar.showLeftImage(backClickListener);
        super.initTopBar();
    }

    public final void showItems() {
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InformationListItemFragment f = new InformationListItemFragment(topBar.getTitle(), items.get(position));
        fragmentActivity.addFragment(f, true);
    }
}
