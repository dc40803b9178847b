/*
 * Mutable holder for one product introduction message with id, title, detail and date strings, all
 * defaulting to "". The id can be set but is read only through toString, which prints all four
 * fields.
 */
package com.brinevik.nmg.mbank.android.model;

public class ProductIntroBean {

	private String messageId = "";
	
    private String title = "";
    
    private String detail = "";
    
    private String date = "";
	

    public ProductIntroBean(){
    	
    }


	public final String getTitle() {
		return title;
	}

	public final void setMessageId(String messageId) {
		this.messageId = messageId;
	}


	public final String getDetail() {
		return detail;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDate() {
		return date;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setDate(String date) {
		this.date = date;
	}


	@Override
	public String toString() {
		return "ProductIntroductionBean [messageId=" + messageId + ", title="
				+ title + ", detail=" + detail + ", date=" + date + "]";
	}
}
