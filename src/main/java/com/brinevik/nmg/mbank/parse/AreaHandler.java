package com.brinevik.nmg.mbank.parse;

import com.brinevik.nmg.mbank.android.model.AreaList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the province/city/district tree of the area list answer:
 * {@code <AREALIST><PROVINCE CODE= NAME=><CITY CODE= NAME=><TOWN CODE= NAME=/></CITY></PROVINCE></AREALIST>}.
 * The picker shows Section.getCode(), Category.getSubtitle() and Entry.getKey() and sends back
 * Section.getName(), Category.getTitle() and Entry.getValue(), so NAME and CODE go there.
 */
public class AreaHandler extends DefaultHandler {

	private AreaList areaList;
	private AreaList.Section section;
	private AreaList.Category category;

	@Override
	public void startDocument() {
		areaList = new AreaList();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = qName.length() > 0 ? qName : localName;
		String code = value(attributes, "CODE");
		String text = value(attributes, "NAME");
		if ("PROVINCE".equals(name)) {
			section = new AreaList.Section();
			section.setCode(text);
			section.setName(code);
			areaList.addSection(section);
		} else if ("CITY".equals(name) && section != null) {
			category = new AreaList.Category();
			category.setSubtitle(text);
			category.setTitle(code);
			section.addEntry(category);
		} else if ("TOWN".equals(name) && category != null) {
			AreaList.Entry entry = new AreaList.Entry();
			entry.setKey(text);
			entry.setValue(code);
			category.addItem(entry);
		}
	}

	private static String value(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null ? "" : value;
	}

	/** The tree read so far; null before parsing starts. */
	public AreaList getAreaList() {
		return areaList;
	}
}
