package com.brinevik.android.fragment.fragment;

import android.app.Activity;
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
    /**
     * 父页面
     * */
	protected YTBaseFragment parentFragment= null;
	
	public View.OnClickListener clickListener = new BaseFragmentClickListener(this);
	
	/**
	 * 关闭Fragment
	 */
	public final  void closeFragment(){
		activity.getSupportFragmentManager().popBackStack();
	}
	
	protected void onViewInflated(){};
	
	protected void initData(){};
	
	protected void initViews(){};
	
	public abstract int getLayoutId();
	
	public boolean consumeBackPress(){
		return false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initViews();
		initData();
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (YTFragmentActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container,false);
		onViewInflated();
		return rootView;
	}
}
