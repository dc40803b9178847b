/*
 * List item click handler that opens a NodeMessageFragment for the tapped node. The node is passed
 * as a Serializable argument under NODE_INFO_KEY and looked up by position in
 * search.filteredNodes.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;

import java.io.Serializable;

final class NodeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final NodeSearch search;

	NodeItemClickListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		NodeMessageFragment fragment = new NodeMessageFragment();
		Bundle bundle = new Bundle();
		// The position is applied to filteredNodes, so the list being shown must have been built
		// from that list for the right node to open.
		bundle.putSerializable(AppConfig.NODE_INFO_KEY, (Serializable) search.filteredNodes.get(i));
		fragment.setArguments(bundle);
		search.activity.showFragment(fragment, true);
		// The global nodeListShowing flag is cleared after the detail fragment is requested.
		AppConstants.nodeListShowing = false;
	}
}
