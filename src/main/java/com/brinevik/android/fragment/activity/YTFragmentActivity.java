/*
 * Abstract base activity that hosts fragments in one container and routes the back key through
 * them. showFragment and addFragment both end in replaceFragment. That method swaps the fragment
 * in R.id.fragments_contain and can record the change on the back stack, which closePage and
 * backHome pop. The fragments list holds the fragment registered by setCurrentFragment, and
 * onKeyDown asks it first about the back key. Replacing a fragment or calling clearFragments
 * empties the list until the new fragment registers.
 */
package com.brinevik.android.fragment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.android.view.CachedViewHider;
import com.brinevik.basic.R;

import java.util.ArrayList;
import java.util.List;

public abstract class YTFragmentActivity extends FragmentActivity {
	
	/**
	 * Fragments asked about the back key; setCurrentFragment keeps this to a single entry.
	 */
	private List<YTBaseFragment> fragments = new ArrayList<YTBaseFragment>();
	/**
	 * 回退栈弹出
	 */
	public final void popFragmentBackStack() {
		// Pops only when there is at least one entry, so calling this with an empty stack does
		// nothing.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();     
		}
	}
	/**
	 * 替换Fragment
	 * @param id
	 * @param fragment
	 * @param addToBackStack
	 */
	public final void replaceFragment(int id, Fragment fragment,boolean addToBackStack) {
		// Emptied so the outgoing fragment no longer intercepts the back key; the incoming one
		// must call setCurrentFragment itself.
		fragments.clear();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(id, fragment);
		if (addToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}
	/**
	 * 显示Fragment
	 * @param fragment
	 */
	public final void showFragment(final Fragment fragment,boolean addToBackStack) {
		replaceFragment(R.id.fragments_contain,fragment,addToBackStack);
	}
	/**
	 * 显示Fragment（同showFragment）
	 */
	public final void addFragment(Fragment fragment, boolean addToBackStack) {
		showFragment(fragment, addToBackStack);
	}
	/**
	 * 清空处理back键的fragment
	 */
	public final void clearFragments() {
		fragments.clear();
	}
	/**
	 * 关闭当前页面
	 */
	public void closePage() {
		popFragmentBackStack();
	}
	/**
	 * 回到首页：弹出整个回退栈
	 */
	public void backHome() {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, returning to the state
		// before the first addToBackStack.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
	/**
	 * 重新打开相机；扫码页面覆盖
	 */
	public void openCamera() {
	}
	/**
	 * 设置当前fragment，用于处理back键回退
	 * @param fragment
	 */
	public final void setCurrentFragment(YTBaseFragment fragment){
		fragments.clear();
		fragments.add(fragment);
	}
	/**
	 * 重新调用onResume
	 */
	public final void resume() {
		onResume();
	}
	
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses must call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && fragments != null) {
			boolean isbackPress = false;
			for(int i=0;i<fragments.size();i++){
				// Only the last fragment's answer counts; with the single entry kept by
				// setCurrentFragment that is the current fragment, and true consumes the key.
				isbackPress = fragments.get(i).onBackPressed();
			}
			if (isbackPress) {
				return true;
			}
			// Reached when no fragment consumed the back key; the cached view is hidden before the
			// default handling runs.
			CachedViewHider.hideCachedView();
		}
		return super.onKeyDown(keyCode, event);
	}
}
