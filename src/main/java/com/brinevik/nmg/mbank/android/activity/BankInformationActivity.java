/*
 * Shows a list of bank announcements and opens a detail screen for the entry the user taps.
 * onCreate builds the title bar and the bottom tab icons, creates the list adapter and posts a
 * request to the "information" URL with its infoType set to 2. It hands a BankInfoCallback this
 * activity. showList binds the items list to the adapter and reveals the ListView, so it can only
 * run after onCreate has created both. onItemClick reads the same items list by position to fill
 * the extras for UserInformationListItemActivity.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.Information2Adapter;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class BankInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TitleBar titleBar;

    private ListView informationList;
    /**
     * Shared by showList and onItemClick: the adapter is given this list, and a tap at position i
     * reads items.get(i), so the list must hold the rows in the order they are shown.
     */
    List<ProductIntroBean> items = new ArrayList<ProductIntroBean>();
    private Information2Adapter adapter;
    AppState sessionManager = AppState.getInstance();
    int selectedIndex = -1;

    private ImageView favorImage;
    private ImageView mbankImage;
    private ImageView lifeImage;
    private ImageView financeImage;

    /**
     * One listener object serves all four tab images, and it is built with this activity.
     */
    private View.OnClickListener tabClickListener = new BankInfoClickListener(
            this);

    @Override
    protected final int getLayoutId() {
        return R.layout.information_activity;
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListener() {

    }

    /**
     * Needs adapter and informationList from onCreate; calling it earlier throws a
     * NullPointerException. Each call gives the adapter the current items and sets it on the list
     * again.
     */
    public final void showList() {
        adapter.setItems(items);
        informationList.setAdapter(adapter);
        informationList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View top = findViewById(R.id.topBar);
        titleBar = new TitleBar(context, top);
        titleBar.setTitle("银行公告");
        titleBar.showLeftImage(new BankInfoFinishListener(BankInformationActivity.this));

        favorImage = (ImageView) findViewById(R.id.ivFavor);
        mbankImage = (ImageView) findViewById(R.id.ivMbank);
        lifeImage = (ImageView) findViewById(R.id.ivLife);
        financeImage = (ImageView) findViewById(R.id.ivFinance);
        // All four tabs first get their normal image, and the favor tab is switched to its
        // selected image further down, so it ends up highlighted.
        favorImage.setImageResource(R.drawable.main_tab_favor_normal);
        mbankImage.setImageResource(R.drawable.main_tab_mbank_normal);
        lifeImage.setImageResource(R.drawable.main_tab_life_normal);
        financeImage.setImageResource(R.drawable.main_tab_finance_normal);

        favorImage.setOnClickListener(tabClickListener);
        mbankImage.setOnClickListener(tabClickListener);
        lifeImage.setOnClickListener(tabClickListener);
        financeImage.setOnClickListener(tabClickListener);
        favorImage.setImageResource(R.drawable.main_tab_favor_selected);

        informationList = (ListView) findViewById(R.id.lvInformationItem);
        adapter = new Information2Adapter(this);
        String url = UrlConfig.getFullUrl("information");
        // Every "@infoType" placeholder in the configured URL is replaced with "2". For example, a
        // URL ending in "/@infoType" would end in "/2".
        url = url.replace("@infoType", "2");

        // The reply goes to BankInfoCallback, built with this activity and ProductIntroBean as the
        // item type; the list stays unbound until showList runs.
        ApiClient.postUrl(url, new BankInfoCallback(this,
                ProductIntroBean.class));
        informationList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // Position i indexes items directly. The title, detail and date of that entry are passed
        // as string extras, along with the fixed top title.
        Intent intent = new Intent(this, UserInformationListItemActivity.class);
        intent.putExtra("topTitle", "银行公告");
        intent.putExtra("title", items.get(i).getTitle());
        intent.putExtra("detail", items.get(i).getDetail());
        intent.putExtra("date", items.get(i).getDate());
        startActivity(intent);
    }
}
