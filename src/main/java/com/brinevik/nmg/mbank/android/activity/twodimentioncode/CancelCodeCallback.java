package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

/**
 * Callback for the cancel-code request. A failed request produces no message and no UI change.
 */
final class CancelCodeCallback extends JsonResponseCallback<ResponseBean> {

		final ElectricMoneyCreateParams owner;

		CancelCodeCallback(ElectricMoneyCreateParams owner,Class cls) {
			super(cls);
			this.owner = owner;
		}

		@Override
		public final void onFailure(String fail) {
		}
	}
