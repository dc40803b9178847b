/*
 * Serializable holder for one bill entry. Code, date, type, content and amount are all kept as
 * strings, next to a selection flag and a list of child entries, and the accessors only store and
 * return fields.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BillItem implements Serializable {

	private String code;
	private String date;
	private String type;
	private String content;
	private String amount;

	/**
	 * Starts empty, and no accessor in this class reads or replaces it.
	 */
	private List<BillItem> children = new ArrayList<BillItem>();

	/**
	 * Boxed Boolean that defaults to false; setSelected(null) stores null, which getSelected then
	 * returns.
	 */
	private Boolean selected = false;

	public final String getCode() {
		return code;
	}

	public final void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final Boolean getSelected() {
		return selected;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getDate() {
		return date;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return content;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final String getAmount() {
		return amount;
	}

}
