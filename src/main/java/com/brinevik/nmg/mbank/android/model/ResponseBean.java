/*
 * Adds nothing of its own; all behaviour comes from BaseBean.
 */
package com.brinevik.nmg.mbank.android.model;

import com.brinevik.base.BaseBean;

public class ResponseBean extends BaseBean {
}
