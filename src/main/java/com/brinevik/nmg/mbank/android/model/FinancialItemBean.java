/*
 * Mutable holder for one financial information item made of type, code, name and value strings,
 * all defaulting to "". Only name and value can be read back; type and code appear only in
 * toString.
 */
package com.brinevik.nmg.mbank.android.model;

public class FinancialItemBean {

	private String  type="";
	private String  code="";
	
    private String 	name="";
    
    private String  value = "";
    
    public FinancialItemBean(){
    	
    }

	public final String getName() {
		return name;
	}

	public final void setType(String n) {
		this.type = n;
	}

	public final String getValue() {
		return value;
	}

	public final void setCode(String n) {
		this.code = n;
	}

	public final void setName(String n) {
		this.name = n;
	}

	public final void setValue(String v) {
		this.value = v;
	}

	@Override
	public String toString() {
		return "FinancialInformationItemBean [type=" + type + ", code=" + code
				+ ", name=" + name + ", value=" + value + "]";
	}
    
    
}
