/*
 * Serializable value holder for one calendar entry: label, value, hint, id and extra text, a
 * nested item list and a selection flag, kept in private fields behind final accessors.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarItem implements Serializable{
	private String label;
	private String value;
	private String hint;
	private String id;
	/**
	 * Starts as an empty list, so it is not null after construction.
	 */
	private List<CalendarItem>items=new ArrayList<CalendarItem>();
	/**
	 * Boxed flag that defaults to false; setSelected accepts null, after which getSelected returns
	 * null.
	 */
	private Boolean selected=false;
	private String extra;
	public final String getLabel() {
		return label;
	}
	public final void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final Boolean getSelected() {
		return selected;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final String getId() {
		return id;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getValue() {
		return value;
	}
	public final String getHint() {
		return hint;
	}
}
