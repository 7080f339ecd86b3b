/*
 * Converts in both directions by reflection. voToXmlText writes a header, then appendFields and
 * appendValue recurse over the request's field values. On the reply side, the text is parsed to
 * its root element, and fill and convert recurse through matching child elements. fields()
 * supplies the field list to both sides and stops short of a given class, which is how the
 * BaseRequest layer is left out and the BaseResponse layer singled out.
 */
package com.dalvitix.xml;

import com.belmelix.hlwdsj.vo.basevo.BaseRequest;
import com.belmelix.hlwdsj.vo.basevo.BaseResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Turns a request VO into the ClientMsg text and a reply's XML back into a response VO. Each
 * field is an element of its own name; a List holds one element per item, named after the item's
 * class; a nested VO is an element holding its fields; times are "yyyy-MM-dd HH:mm:ss".
 */
public class XmlVoConverter {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Fields of BaseRequest and its superclasses are not written; only subclass fields follow the
	 * header. Because escape turns null into empty, a null type, action or privilege gives an
	 * empty attribute.
	 */
	public String voToXmlText(BaseRequest vo, String type, String action, String privilege) throws Exception {
		StringBuilder sb = new StringBuilder("<ClientMsg><RequestAction Type=\"");
		sb.append(escape(type)).append("\" Action=\"").append(escape(action));
		sb.append("\" Privilege=\"").append(escape(privilege)).append("\" />");
		appendFields(sb, vo, BaseRequest.class);
		sb.append("</ClientMsg>");
		return sb.toString();
	}

	/** Fills only the reply header, the fields of BaseResponse. */
	public void xmlTextToBaseVo(String xml, BaseResponse vo) throws Exception {
		fill(parse(xml), vo, BaseResponse.class, Object.class);
	}

	/** Fills every field of vo's class and its superclasses that the reply names. */
	public void xmlTextToVo(String xml, BaseResponse vo) throws Exception {
		fill(parse(xml), vo, vo.getClass(), Object.class);
	}

	/**
	 * The root element's name is never checked; only its children are read.
	 */
	private Element parse(String xml) throws Exception {
		XmlDocParser parser = new XmlDocParser(xml);
		if (!parser.success()) {
			throw new Exception("返回报文格式错误");
		}
		return parser.getDoc().getDocumentElement();
	}

	/**
	 * Walks from 'from' up to, but not including, 'stop', so subclass fields come before
	 * superclass fields; static fields such as serialVersionUID and synthetic fields are skipped.
	 */
	private static List<Field> fields(Class<?> from, Class<?> stop) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = from; c != null && c != stop; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private void appendFields(StringBuilder sb, Object vo, Class<?> stop) throws Exception {
		for (Field f : fields(vo.getClass(), stop)) {
			Object value = f.get(vo);
			// A null field produces no element at all, so the reply side sees it as absent.
			if (value != null) {
				sb.append('<').append(f.getName()).append('>');
				appendValue(sb, value);
				sb.append("</").append(f.getName()).append('>');
			}
		}
	}

	private void appendValue(StringBuilder sb, Object value) throws Exception {
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Null items are dropped. Each other item is named by its class's simple name, so
				// a list of SyltjVo writes SyltjVo elements.
				if (item == null) continue;
				String name = item.getClass().getSimpleName();
				sb.append('<').append(name).append('>');
				appendValue(sb, item);
				sb.append("</").append(name).append('>');
			}
		} else if (value instanceof Date) {
			// A Timestamp is a Date, so it is formatted here; the pattern has no milliseconds, so
			// they are lost. A new formatter per call means no SimpleDateFormat instance is shared
			// between threads.
			sb.append(new SimpleDateFormat(TIME_FORMAT).format((Date) value));
		} else if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character) {
			sb.append(escape(String.valueOf(value)));
		} else {
			appendFields(sb, value, Object.class);
		}
	}

	private void fill(Element element, Object vo, Class<?> from, Class<?> stop) throws Exception {
		for (Field f : fields(from, stop)) {
			// Only the first direct child with the field's name counts; if that element is
			// missing, the field keeps its value.
			Element child = child(element, f.getName());
			if (child != null) {
				Object value = convert(child, f.getType(), f, f.get(vo));
				// A null from convert, such as for an empty number or time, also keeps the field's
				// current value.
				if (value != null) {
					f.set(vo, value);
				}
			}
		}
	}

	private Object convert(Element element, Class<?> type, Field field, Object current) throws Exception {
		// Numbers and times use the trimmed text, but a String field gets the text exactly,
		// surrounding whitespace included.
		String text = element.getTextContent().trim();
		if (type == String.class) {
			return element.getTextContent();
		} else if (type == int.class || type == Integer.class) {
			return text.length() == 0 ? null : Integer.valueOf(text);
		} else if (type == long.class || type == Long.class) {
			return text.length() == 0 ? null : Long.valueOf(text);
		} else if (type == Timestamp.class) {
			return text.length() == 0 ? null
					: new Timestamp(new SimpleDateFormat(TIME_FORMAT).parse(text).getTime());
		} else if (List.class.isAssignableFrom(type)) {
			// The item type comes from the field's declared type argument, so a List field needs
			// one, as in List<Qxgl_client>.
			Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType())
					.getActualTypeArguments()[0];
			List<Object> list = new ArrayList<Object>();
			// Every child element becomes an item whatever its name, and the new list replaces the
			// field's old one.
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					list.add(convert((Element) n, itemType, null, null));
				}
			}
			return list;
		}
		// An existing nested object is filled in place and keeps values the reply does not name;
		// otherwise the type needs a no-argument constructor.
		Object vo = current != null ? current : type.newInstance();
		fill(element, vo, type, Object.class);
		return vo;
	}

	private static Element child(Element element, String name) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * The & is replaced first so the ampersands of entities added afterwards are not escaped
	 * again; for example, a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escape(String text) {
		if (text == null) return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
