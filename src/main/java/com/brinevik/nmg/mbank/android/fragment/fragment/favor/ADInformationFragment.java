/*
 * Shows one ad's text in a fragment with a title bar and an optional action button. The four
 * values travel in the argument bundle. initViews copies them into fields, fills the text and
 * button, and hands the button to ADInformationClickListener, which later reads url from this
 * fragment. initData then builds the TitleBar and sets the title.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.NumberParser;

public class ADInformationFragment extends YTBaseFragment {

    /**
     * The values are kept in the arguments, which a re-created fragment gets back; initViews
     * reads them after the layout is inflated.
     */
    public ADInformationFragment(String title, String content, String buttonName, String url) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("buttonName", buttonName);
        args.putString("url", url);
        setArguments(args);
    }

    public ADInformationFragment() {
    }

    private String content;

    private String title;

    private TitleBar topBar;

    private String buttonName;

    String url;

    private TextView adText, buttonText;

    private LinearLayout buttonLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.adinformation_listitem_layout;
    }

    @Override
    protected final void initViews() {
        // getArguments is null for an instance made with the no-argument constructor and never
        // given arguments, so this line needs the four-argument constructor or an explicit
        // setArguments call.
        Bundle args = getArguments();
        content = args.getString("content");
        title = args.getString("title");
        buttonName = args.getString("buttonName");
        url = args.getString("url");

        adText = (TextView) rootView.findViewById(R.id.tvADInformation);

        buttonText = (TextView) rootView.findViewById(R.id.tvBtnName);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.llayoutButton);

        adText.setText(content);

        // A blank button name leaves llayoutButton at whatever visibility the layout declares;
        // only a non-blank name forces it visible.
        if (!NumberParser.isBlank(buttonName)) {
            buttonLayout.setVisibility(View.VISIBLE);

            buttonText.setText(buttonName);

        }

        // The listener is attached whether or not the button row is shown.
        buttonText.setOnClickListener(new ADInformationClickListener(this));

        super.initViews();

    }

    @Override
    protected final void initData() {
        View view = rootView.findViewById(R.id.topBar);

        topBar = new TitleBar(activity, view);

        topBar.setTitle(title);

        super.initData();
    }
}
