/*
 * Shows one ProductIntroBean in full: its title, its detail rendered through
 * ImageTextView.setImageText, and its date. A title bar above them carries a caption chosen by the
 * list screen that created this fragment. Both values arrive only through the constructor, so item
 * must be non-null by the time initViews reads it.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.information;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.textview.ImageTextView;

public class InformationListItemFragment extends YTBaseFragment {

    private TextView titleView;
    private ImageTextView detailsView;
    private TextView timeView;
    private TitleBar topBar;

    /**
     * Title bar text supplied by the caller, taken from its own title bar so the detail keeps the
     * category name.
     */
    private String title;

    private ProductIntroBean item;

    public InformationListItemFragment(String title, ProductIntroBean item) {
        this.item = item;
        this.title = title;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.information_listitem_layout;
    }

    @Override
    protected final void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.tvInformationItemTitle);
        detailsView = (ImageTextView) rootView.findViewById(R.id.tvInformationItemDetails);
        timeView = (TextView) rootView.findViewById(R.id.tvInformationItemTime);

        // Detail text is forced to black here in code.
        detailsView.setTextColor(Color.BLACK);
        titleView.setText(item.getTitle());
        detailsView.setImageText(item.getDetail());
        timeView.setText(item.getDate());
        super.initViews();
    }

    @Override
    protected final void initTopBar() {
        View view = rootView.findViewById(R.id.topBar);
        topBar = new TitleBar(fragmentActivity, view);
        // Because the caption comes from the constructor, the same detail screen serves all four
        // list fragments with their own titles.
        topBar.setTitle(title);
        topBar.showLeftImage(backClickListener);
        super.initTopBar();
    }
}
