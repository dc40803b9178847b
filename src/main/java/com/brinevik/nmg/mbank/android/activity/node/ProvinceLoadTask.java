/*
 * Background task that fetches the area list from the URL configured under shengshiliebiao, parses
 * it with AreaHandler and stores it in owner.data. It posts what 1 to owner.handler when data is
 * non-null, and what 2 when it is null or any exception is thrown.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.model.AreaList;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.parse.AreaHandler;
import com.brinevik.nmg.mbank.parse.XmlFetcher;

final class ProvinceLoadTask implements Runnable {
	final NodeHolder owner;

	ProvinceLoadTask(NodeHolder nodeholder) {
		owner = nodeholder;
	}

	public final void run() {
		try {
			String url = UrlConfig
					.getUrl("shengshiliebiao");
			XmlFetcher trans = new XmlFetcher(url, new AreaHandler());
			owner.data = (AreaList) trans.parse2();
			if (owner.data != null)
				owner.handler.sendEmptyMessage(1);
			else
				owner.handler.sendEmptyMessage(2);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
}
