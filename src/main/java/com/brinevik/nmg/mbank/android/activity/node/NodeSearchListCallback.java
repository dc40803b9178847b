/*
 * Response callback that replaces search.nodes with the locations parsed from the reply, then
 * calls filterNodes; a failure changes nothing.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.parse.XmlParser;

import java.util.ArrayList;

final class NodeSearchListCallback extends JsonResponseCallback<AppState> {
	final NodeSearch search;

	NodeSearchListCallback(NodeSearch nodesearch, Class class1) {
		super(class1);
		search = nodesearch;
	}

	@Override
	public final void onFailure(String s) {
	}

	@Override
	public final void onSuccess(String s) {
		// The old list is cleared before reassignment, and a null parse result becomes an empty
		// list, so nodes is non-null when filterNodes runs.
		if (search.nodes != null)
			search.nodes.clear();
		search.nodes = XmlParser.parseLocations(s);
		if (search.nodes == null)
			search.nodes = new ArrayList();
		search.filterNodes();
	}
}
