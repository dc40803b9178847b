/*
 * Handler that rebinds NodeSearch's list after a query. Message what 1 shows search.nodes and what
 * 2 shows search.filteredNodes. Each case shows a toast when its list is null or empty, but still
 * builds a new NodeListAdapter on that list.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.os.Handler;
import android.os.Message;

import com.brinevik.ui.ToastUtil;

final class NodeSearchHandler extends Handler {
	final NodeSearch search;

	NodeSearchHandler(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: // '\001'
			if (search.nodes == null || search.nodes.size() <= 0)
				ToastUtil.showShort(search.activity, "抱歉，在您的周边没有找到");
			search.adapter = search.new NodeListAdapter(search.activity, search.nodes);
			search.nodeListView.setAdapter(search.adapter);
			break;
		case 2: // '\002'
			if (search.filteredNodes == null || search.filteredNodes.size() <= 0)
				ToastUtil.showShort(search.activity, "抱歉，在您的周边没有找到");
			search.adapter = search.new NodeListAdapter(search.activity, search.filteredNodes);
			search.nodeListView.setAdapter(search.adapter);
			break;
		}
		// Runs for any what value, so a code other than 1 or 2 depends on search.adapter having
		// been built by an earlier message.
		search.adapter.notifyDataSetChanged();
	}
}
