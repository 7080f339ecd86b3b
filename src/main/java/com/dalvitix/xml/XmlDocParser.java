/*
 * Parsing happens once, in the constructor. Callers check success() before calling getDoc(), which
 * returns null after a failure. getValueByTag works on any parsed Document but needs it to be
 * non-null.
 */
package com.dalvitix.xml;

import com.dalvitix.common.Constants;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses XML text into a DOM document; success() tells whether it parsed.
 */
public class XmlDocParser {

	private Document doc = null;

	public XmlDocParser(String xml) {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			// Any failure, including malformed text or a null string, leaves doc null instead of
			// throwing.
			doc = null;
		}
	}

	public boolean success() {
		return doc != null;
	}

	public Document getDoc() {
		return doc;
	}

	/**
	 * The text of the first element named tag, "-101" when there is none.
	 */
	public static String getValueByTag(Document doc, String tag) {
		// Matches at any depth, in document order.
		NodeList nodes = doc.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return Constants.INVALID_FLAG_STRING;
		}
		// getTextContent joins the text of all the element's descendants.
		return nodes.item(0).getTextContent();
	}
}
