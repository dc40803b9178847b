/*
 * Lets the user pick one of two skins and keeps the choice in the app's private settings store
 * under the key "skin_type". initViews builds the title bar, registers this fragment with the host
 * activity and binds the two skin rows and their check images. It then reads the stored value to
 * paint the background and mark the current skin. onClick writes the new value, repaints at once
 * and commits.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.mbank;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;

/**
 * Class name：换肤
 */
public class ChangeSkinFragment extends YTBaseFragment implements View.OnClickListener {

	private LinearLayout skin1Layout;
	private LinearLayout skin2Layout;

	private ImageView skin1Selected;
	private ImageView skin2Selected;

	private TitleBar topBarHelper;
	private LinearLayout backgroundLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.changeskin_layout;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		View view = rootView.findViewById(R.id.topBar);
		topBarHelper = new TitleBar(hostActivity, view);
		topBarHelper.setTitle("皮肤设置");
		topBarHelper.showLeftImage(backListener);
		hostActivity.setCurrentFragment(this);
		skin1Layout = (LinearLayout) rootView.findViewById(R.id.skin1);
		skin2Layout = (LinearLayout) rootView.findViewById(R.id.skin2);
		skin1Selected = (ImageView) rootView.findViewById(R.id.skin1_sel);
		skin2Selected = (ImageView) rootView.findViewById(R.id.skin2_sel);
		skin1Layout.setOnClickListener(this);
		skin2Layout.setOnClickListener(this);

		SharedPreferences sharedPre = hostActivity.getSharedPreferences(AppConfig.settingsStoreName, Context.MODE_PRIVATE);
		// A missing key defaults to "1", so with nothing stored the first skin is shown. A stored
		// value other than "1" or "2" leaves the background and both check images as the layout
		// defines them.
		String str = sharedPre.getString("skin_type", "1");
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);
		// Only the selected skin's image is set here, and the other keeps its layout default.
		// onClick, by contrast, sets both images.
		if (str.equals("1")) {
			backgroundLayout.setBackgroundResource(R.drawable.layout_background);
			skin1Selected.setImageResource(R.drawable.menu_add_yes);
		} else if (str.equals("2")) {
			backgroundLayout.setBackgroundResource(R.drawable.common_background);
			skin2Selected.setImageResource(R.drawable.menu_add_yes);
		}

	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPre = hostActivity.getSharedPreferences(AppConfig.settingsStoreName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		switch (v.getId()) {
		case R.id.skin1:
			editor.putString("skin_type", "1");
			backgroundLayout.setBackgroundResource(R.drawable.layout_background);
			skin1Selected.setImageResource(R.drawable.menu_add_yes);
			skin2Selected.setImageResource(R.drawable.menu_add_no);
			break;
		case R.id.skin2:
			editor.putString("skin_type", "2");
			backgroundLayout.setBackgroundResource(R.drawable.common_background);
			skin1Selected.setImageResource(R.drawable.menu_add_no);
			skin2Selected.setImageResource(R.drawable.menu_add_yes);
		}
		// commit writes synchronously. For a click on any other view the editor holds no change,
		// so nothing new is written.
		editor.commit();
	}
}
