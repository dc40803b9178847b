/*
 * Abstract base fragment that wires a subclass's layout and setup hooks into the fragment
 * lifecycle. onAttach stores the host, cast to YTFragmentActivity, in five fields. onCreateView
 * inflates getLayoutId() into rootView and calls onViewInflated. onActivityCreated then runs the
 * init hooks in a fixed order, and onResume calls refreshView each time. The shared clickListener
 * closes the fragment by popping the host's back stack.
 */
package com.brinevik.android.fragment.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevik.android.fragment.activity.YTFragmentActivity;

public abstract class YTBaseFragment extends Fragment{
    protected String className = this.getClass().getName();
    public  View rootView = null;
    public  YTFragmentActivity activity = null;
    /** Other names under which the subclasses use the host activity. */
    public  YTFragmentActivity hostActivity = null;
    public  YTFragmentActivity fragmentActivity = null;
    public  YTFragmentActivity baseActivity = null;
    public  YTFragmentActivity context = null;
    /**
     * 父页面
     * */
	protected YTBaseFragment parentFragment= null;
	
	/**
	 * Built during construction with this fragment; backListener and backClickListener point to
	 * the same instance.
	 */
	public View.OnClickListener clickListener = new BaseFragmentClickListener(this);
	/** Other names of clickListener (closes this fragment). */
	public View.OnClickListener backListener = clickListener;
	public View.OnClickListener backClickListener = clickListener;
	
	/**
	 * 关闭Fragment
	 */
	public final  void closeFragment(){
		// Relies on activity, which is set in onAttach; before attach it is null and this call
		// throws NullPointerException.
		activity.getSupportFragmentManager().popBackStack();
	}
	
	protected void onViewInflated(){};
	
	protected void initData(){};
	
	protected void initViews(){};
	
	protected void loadArguments(){};
	
	protected void initTitleBar(){};
	
	protected void initTopBar(){};
	
	protected void initListeners(){};
	
	/** Refreshes the shown data; called on every resume. */
	public void refreshView(){};
	
	/** Shows a message dialog with an OK button. */
	public void myDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
	
	public abstract int getLayoutId();
	
	/**
	 * Return true to consume the back key when the host's onKeyDown asks this fragment.
	 */
	public boolean onBackPressed(){
		return false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so rootView already exists when initViews looks up child views.
		initViews();
		loadArguments();
		initTitleBar();
		initTopBar();
		initListeners();
		initData();
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshView();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that is not a YTFragmentActivity makes this cast throw ClassCastException.
		this.activity = (YTFragmentActivity) activity;
		hostActivity = this.activity;
		fragmentActivity = this.activity;
		baseActivity = this.activity;
		context = this.activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container,false);
		onViewInflated();
		return rootView;
	}
}
