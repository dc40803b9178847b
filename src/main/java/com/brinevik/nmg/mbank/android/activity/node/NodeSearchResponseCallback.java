/*
 * Response callback that parses the reply into search.nodes, using an empty list when parsing
 * returns null. Because the constructor sets showAll to false, onSuccess calls filterNodes rather
 * than posting what 1 to search.handler.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.BankNode;
import com.brinevik.nmg.mbank.parse.XmlParser;

import java.util.ArrayList;

final class NodeSearchResponseCallback extends JsonResponseCallback<BankNode> {
	final NodeSearch search;
	private final boolean showAll;

	NodeSearchResponseCallback(NodeSearch nodesearch, Class class1) {
		super(class1);
		search = nodesearch;
		showAll = false;
	}

	/**
	 * A failed request leaves search.nodes as it was and posts no message.
	 */
	@Override
	public final void onFailure(String s) {
	}

	@Override
	public final void onSuccess(String s) {
		if (search.nodes != null)
			search.nodes.clear();
		search.nodes = XmlParser.parseLocations(s);
		if (search.nodes == null)
			search.nodes = new ArrayList();
		if (showAll)
			search.handler.sendEmptyMessage(1);
		else
			search.filterNodes();
	}
}
