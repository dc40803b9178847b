/*
 * Fragment that inflates the fragment_product_zhanjia layout and keeps its host activity as a
 * context from onCreate.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevik.basic.R;

@SuppressLint("NewApi")
public class CalculatorAccessTimeFragment extends Fragment {
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the fragment manager add the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_product_zhanjia, container,
				false);
	}

}
