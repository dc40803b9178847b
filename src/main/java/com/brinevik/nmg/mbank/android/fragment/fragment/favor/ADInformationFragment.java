package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.ui.NumberParser;

/**
 * Shows one ad's text and, when a button name is given, a button that opens the ad's url.
 */
public class ADInformationFragment extends YTBaseFragment {

    /**
     * The values are only stored here; initView and initData read them after the layout is
     * inflated.
     */
    public ADInformationFragment(String title, String content, String buttonName, String url) {
        this.content = content;
        this.title = title;
        this.buttonName = buttonName;
        this.url = url;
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

        adText = (TextView) rootView.findViewById(R.id.tvADInformation);

        buttonText = (TextView) rootView.findViewById(R.id.tvBtnName);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.llayoutButton);

        adText.setText(content);

        // The button row is shown only when buttonName has non-blank text; otherwise it keeps the
        // visibility from the layout.
        if (!NumberParser.isBlank(buttonName)) {
            buttonLayout.setVisibility(View.VISIBLE);

            buttonText.setText(buttonName);

        }

        // The listener is attached even when the button row stays hidden.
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
