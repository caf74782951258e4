/*
 * Converts objects to a JDOM XML tree and back. The Object overload of toElement picks a form from
 * the runtime type: simple values become a value attribute, lists, maps and arrays become nested
 * elements, a DataSource is reduced to a fixed set of properties, and any other object is walked
 * as a JavaBean, recursing into each readable property. Throwables become an exception element
 * holding type, message and filtered stack text. toObject reverses the bean form by loading the
 * class named in each class attribute, rebuilding values from text or child elements and setting
 * writable properties.
 */
package kr.co.dormerex.nanotrack.console;

import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.ClassUtils;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.NumberUtils;

public class XmlConverter {
	/**
	 * Built once in the constructor and shared by every toXmlString call.
	 */
	private XMLOutputter xmlOutputter = null;

	public XmlConverter() {
		// Raw format leaves element text as given, which keeps the stack text intact; the tab
		// indent adds nesting.
		Format format = Format.getRawFormat();
		format.setIndent("\t");
		xmlOutputter = new XMLOutputter(format);
	}

	public String toXmlString(Object o) {
		// The explicit cast is needed because a call with a static type of Object always binds to
		// toElement(Object), which has no Throwable branch.
		if( o instanceof Throwable ) {			
			return xmlOutputter.outputString(toElement((Throwable) o));
		}
		else
			return xmlOutputter.outputString(toElement(o));
	}

	/**
	 * o must not be null, since its class is read first. Branch order matters: strings, timestamps
	 * and boxed primitives are checked before collections, and BigDecimal and DataSource only
	 * after arrays.
	 */
	public Element toElement(Object o) {
		Element element = new Element("object");
		element.setAttribute("class", this.getQualifiedName(o.getClass()));// 비즈니스
		// 객체
		// 자신의
		// 클래스를
		// 설정

		if (o instanceof String || o instanceof Timestamp || isPrimitiveOrWrapper(o)) {// value
			// attribute로
			// 할당하는
			// primitive
			// type
			element.setAttribute("value", "" + o);
		} else if (isAssignable(o.getClass(), List.class)) { // List<object>

			// Null list items are dropped by toListElement, so a list of three with one null reads
			// back with two items.
			element.addContent(toListElement((List) o));
		} else if (isAssignable(o.getClass(), Map.class)) {// Map<object,object>

			element.addContent(toMapElement((Map) o));
		} else if (o.getClass().isArray()) {// Array<object>

			element.addContent(toArrayElement(toObjectArray(o)));
		}
		else if( o.getClass().equals(BigDecimal.class) ) {			
			element.setAttribute("value", ((BigDecimal)o).toString() + ""); // value
			return element;
		}
		else if( o instanceof DataSource ) {			
			// The cast makes this resolve to the private DataSource overload instead of recursing
			// into this method.
			return toElement((DataSource)o);
		}
		else {// 사용자 정의 객체

			BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(o);

			for (PropertyDescriptor pd : bw.getPropertyDescriptors()) {
				/**
				 * getClass 메소드는 제외 시킴
				 */
				if (pd.getReadMethod() == null || "class".equals(pd.getName())) {
					// Properties with no getter are never written, and the getClass property is
					// excluded.
					continue;
				}

				Object value = bw.getPropertyValue(pd.getName());

				Element propertyElement = new Element("property"); // 사용자 정의
				// 객체
				// 값을
				// 설정할
				// property

				propertyElement.setAttribute("name", pd.getDisplayName());// property name을 설정

				// The branch follows the declared property type, not the runtime value, so a
				// property declared as Object that holds a String is written as a nested object
				// element.
				if (isAssignable(pd.getPropertyType(), List.class)) { // propertyValue가 List

					propertyElement.addContent(toListElement((List) value));
				} else if (isAssignable(pd.getPropertyType(), Map.class)) {// propertyValue가
					// Map

					propertyElement.addContent(toMapElement((Map) value));
				} else if (pd.getPropertyType().equals(String.class) || pd.getPropertyType().equals(Timestamp.class)
						|| isPrimitiveOrWrapper(pd.getPropertyType())) {// propertyValue가
					// primitiveType
					propertyElement.setAttribute("value", value == null ? "" : "" + value);
				} else {// propertyValue가 사용자 정의 객체
					// A null bean property still records its declared class in an empty object
					// element; toObject later instantiates that class, so it reads back as a new
					// default instance.
					if (value == null) {
						Element valueElement = new Element("object");
						valueElement.setAttribute("class", getQualifiedName(pd.getPropertyType()));
						propertyElement.addContent(valueElement);
					} else {
						propertyElement.addContent(toElement(value));
					}
				}

				element.addContent(propertyElement);
			}
		}
		return element;
	}

	/**
	 * The value is turned into text by string concatenation, so its toString is used and null
	 * becomes an empty string.
	 */
	private Element toPropertyElement(String name, Object value) {
		Element propertyElement = new Element("property");

		propertyElement.setAttribute("name", name);
		propertyElement.setAttribute("value", value == null ? "" : "" + value);

		return propertyElement;
	}

	/**
	 * Returns null when the property cannot be found or read, whatever exception occurs, so the
	 * caller can tell whether anything was written.
	 */
	private Element addPropertyElement(Element parent, BeanWrapper bw, String propertyName) {
		try {
			PropertyDescriptor pd = bw.getPropertyDescriptor(propertyName);
			if (pd == null)
				return null;

			Element propertyElement = toPropertyElement(pd.getDisplayName(), bw.getPropertyValue(pd.getName()));

			parent.addContent(propertyElement);

			return propertyElement;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Unlike the bean walk, only the named properties are written, each in a fixed order.
	 */
	private Element toElement(DataSource dataSource) {
		Element element = new Element("object");
		element.setAttribute("class", getQualifiedName(dataSource.getClass()));// 비즈니스
		// 객체
		// 자신의
		// 클래스를
		// 설정

		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(dataSource);

		// driverClassName 속성을 읽을 수 없으면 오라클 드라이버를 기본값으로 기록
		if (addPropertyElement(element, bw, "driverClassName") == null) {
			element.addContent(toPropertyElement("driverClassName", "oracle.jdbc.driver.OracleDriver"));
		}

		// Properties that cannot be read are silently left out; only driverClassName has a
		// fallback.
		addPropertyElement(element, bw, "url");
		addPropertyElement(element, bw, "validationQuery");
		addPropertyElement(element, bw, "testOnBorrow");
		addPropertyElement(element, bw, "minEvictableIdleTimeMillis");
		addPropertyElement(element, bw, "timeBetweenEvictionRunsMillis");
		addPropertyElement(element, bw, "username");
		addPropertyElement(element, bw, "password");

		return element;
	}

	/**
	 * Only this throwable's own message and frames are written; its cause is not read.
	 */
	public Element toElement(Throwable throwable) {
		Element element = new Element("exception");
		element.setAttribute("class", throwable.getClass().getName());// 예외
		// 객체
		// 자신의
		// 클래스를
		// 설정
		{
			Element typeElement = new Element("type");
			typeElement.setText(throwable.getClass().getSimpleName());
			element.addContent(typeElement);
		}
		{
			Element msgElement = new Element("message");
			// A null message still produces an empty message element, so all three children are
			// always present.
			if( throwable.getMessage()!=null ) {
				msgElement.setText(throwable.getMessage());
			}
			element.addContent(msgElement);
		}
		{
			Element traceElement = new Element("stack");
			StringWriter writer = new StringWriter();
			PrintWriter print = new PrintWriter(writer);
			// The first printed line is the throwable's toString, its class name followed by any
			// message.
			print.println(throwable);
			for( StackTraceElement stackTraceElement : throwable.getStackTrace() ) {
				// Frames from reflection packages are skipped to keep the trace short.
				if( stackTraceElement.getClassName().startsWith("sun.reflect") ||
						stackTraceElement.getClassName().startsWith("java.lang.reflect")) continue;
				print.println("\tat "+stackTraceElement);
			}
			// Trimming removes the trailing line separator left by the last println.
			traceElement.setText(writer.toString().trim());
			element.addContent(traceElement);
		}

		return element;
	}

	/**
	 * The class attribute holds a name such as java.lang.String[], which classForName parses on
	 * the way back.
	 */
	private Element toArrayElement(Object[] array) {
		Element arrayElement = new Element("array");
		if (array != null) {
			arrayElement.setAttribute("class", getQualifiedName(array.getClass()));

			for (Object arrayObj : array) {
				// Null slots are skipped, so positions shift: an array of a, null, b is written as
				// two objects and reads back with length 2.
				if( arrayObj!=null ) arrayElement.addContent(toElement(arrayObj));
			}

			return arrayElement;
		}

		return arrayElement;
	}

	private Element toListElement(List list) {
		Element listElement = new Element("list");
		if (list != null) {
			for (Object listObj : list) {
				if( listObj!=null ) listElement.addContent(toElement(listObj));
			}

			return listElement;
		}

		return listElement;
	}

	private Element toMapElement(Map map) {
		Element mapElement = new Element("map");

		if (map != null) {
			Object key;
			Object value;

			for (Object entryKey : map.keySet()) {
				key = entryKey;
				value = map.get(entryKey);
				Element entryElement = new Element("entry");

				// A String key with a String or null value uses the compact attribute form; a null
				// value is written as an empty string and reads back as "" rather than null.
				if (key instanceof String && (value instanceof String || value == null)) {// String
					// &
					// String|null
					entryElement.setAttribute("key", key + "");
					entryElement.setAttribute("value", value == null ? "" : value + "");
				} else {// object & object
					// The key is passed to toElement, which needs a non-null key.
					Element keyElement = new Element("key");
					keyElement.addContent(toElement(key));
					entryElement.addContent(keyElement);

					Element valueElement = new Element("value");
					// An empty value element stands for a null value.
					if (value != null) valueElement.addContent(toElement(value));
					entryElement.addContent(valueElement);
				}

				mapElement.addContent(entryElement);
			}

			return mapElement;
		}

		return mapElement;
	}

	public Object toObject(Element element) 
			throws ClassNotFoundException, BeansException, InstantiationException, IllegalAccessException {
		Class paramClazz = classForName(element.getAttributeValue("class"));

		// The value attribute takes priority; without it the element's text is used.
		String text = element.getAttribute("value") == null ? element.getText() : element.getAttributeValue("value");

		if (isPrimitiveOrWrapper(paramClazz)) {
			return toPrimitiveObject(paramClazz, text);
		} else if (paramClazz.equals(String.class)) {
			return text;
		} else if (paramClazz.equals(Timestamp.class)) {
			// Timestamp.valueOf accepts the yyyy-mm-dd hh:mm:ss.f form that Timestamp.toString
			// wrote.
			return Timestamp.valueOf(text.trim());
		} else if (paramClazz.equals(BigDecimal.class)) {
			// Blank text gives null instead of a parse error.
			return text.trim().length() == 0 ? null : new BigDecimal(text.trim());
		} else if (ClassUtils.isAssignable(paramClazz, Map.class)) {

			return toMapObject(paramClazz, element.getChild("map"));
		} else if (ClassUtils.isAssignable(paramClazz, List.class)) {

			return toListObject(paramClazz, element.getChild("list"));
		} else if (paramClazz.isArray()) {

			// Arrays always come back as Object[], so a written String[] returns as an Object[]
			// holding strings.
			return toListObject(ArrayList.class, element.getChild("array")).toArray();
		}

		// The class must be instantiable through BeanUtils, normally with a no-arg constructor.
		Object paramObj = BeanUtils.instantiateClass(paramClazz);
		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(paramObj);

		for (Object o : element.getChildren("property")) {
			if (!(o instanceof Element))
				continue;

			Element propertyEle = (Element) o;
			PropertyDescriptor pd = bw.getPropertyDescriptor(propertyEle.getAttributeValue("name"));
			// Read-only properties are skipped even if they were written.
			if (!bw.isWritableProperty(pd.getName()))
				continue;

			Attribute valueAttribute = propertyEle.getAttribute("value");
			Element childEle = null;
			if (valueAttribute != null) {
				// An empty value attribute leaves the property as the constructor set it, so a
				// property written from null or "" keeps its default.
				if (valueAttribute.getValue().length() > 0 ) {
					if (pd.getPropertyType() == Timestamp.class) {
						bw.setPropertyValue(pd.getName(), Timestamp.valueOf(valueAttribute.getValue()));
					} else if (isPrimitiveOrWrapper(pd.getPropertyType())) {
						// The string is handed to the BeanWrapper, which converts it to the
						// property type.
						bw.setPropertyValue(pd.getName(), valueAttribute.getValue());
					} else {
						bw.setPropertyValue(pd.getName(), valueAttribute.getValue());
					}
				}
			} else {
				// Children are checked in the order list, map, object; if none is present the
				// property is left untouched.
				if ((childEle = propertyEle.getChild("list")) != null) {
					// The declared property type chooses the collection class: List gives an
					// ArrayList, while a concrete type is instantiated directly.
					List listObject = toListObject(pd.getPropertyType(), childEle);

					bw.setPropertyValue(pd.getName(), listObject);
				} else if ((childEle = propertyEle.getChild("map")) != null) {
					Map mapObject = toMapObject(pd.getPropertyType(), childEle);

					bw.setPropertyValue(pd.getName(), mapObject);
				} else if ((childEle = propertyEle.getChild("object")) != null) {
					Object object = toObject(childEle);

					bw.setPropertyValue(pd.getName(), object);
				}
			}
		}

		return paramObj;
	}

	private Object toPrimitiveObject(Class clazz, String value) {
		// Blank text maps to zero or false; for example "" with Integer parses "0" and yields 0.
		Class paramClazz = ClassUtils.primitiveToWrapper(clazz);
		String stringValue = value.trim();

		if (ClassUtils.isAssignable(paramClazz, Number.class)) {
			return NumberUtils.parseNumber(stringValue.length() == 0 ? "0" : stringValue, paramClazz);
		} else if (paramClazz.equals(Boolean.class)) {
			return stringValue.length() == 0 ? false : Boolean.parseBoolean(stringValue);
		} else if (paramClazz.equals(Byte.class)) {
			return stringValue.length() == 0 ? (byte) 0 : Byte.parseByte(stringValue);
		}

		// Types matching no branch, such as Character, return the untrimmed text as is.
		return value;
	}

	private List toListObject(Class clazz, Element listElement) throws ClassNotFoundException, 
	BeansException, InstantiationException, IllegalAccessException {
		// A concrete list class needs an accessible no-arg constructor for newInstance.
		List result = clazz.equals(List.class) ? new ArrayList() : (List) clazz.newInstance();

		for (Object o : listElement.getChildren("object")) {
			if (o instanceof Element) {
				Element objEle = (Element) o;
				result.add(toObject(objEle));
			}
		}

		return result;
	}

	private Map toMapObject(Class clazz, Element mapElement) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Map gives a HashMap; a concrete map class is instantiated directly.
		Map result = clazz.equals(Map.class) ? new HashMap() : (Map) clazz.newInstance();

		for (Object o : mapElement.getChildren("entry")) {
			if (o instanceof Element) {
				Element entryEle = (Element) o;

				Attribute keyAttribute = entryEle.getAttribute("key");
				Attribute valueAttribute = entryEle.getAttribute("value");

				// With both attributes present, key and value come back as strings.
				if (keyAttribute != null && valueAttribute != null) { // fast
					// String,String
					// Entry
					// Conversion
					result.put(keyAttribute.getValue(), valueAttribute.getValue());
				} else {// 한번더 Deep하게 들어가서 해석해야 하는 경우
					Element keyElement = entryEle.getChild("key");
					Element valueElement = entryEle.getChild("value");

					// A value element with no object child restores a null value.
					result.put(toObject(keyElement.getChild("object")), valueElement.getChild("object") == null ? null : toObject(valueElement.getChild("object")));
				}
			}
		}

		return result;
	}

	private Class classForName(String className) throws ClassNotFoundException {
		// Only one trailing [] is stripped; for example java.lang.String[] loads String and
		// returns String[].class.
		if (className.endsWith("[]")) {
			String elementClassName = className.substring(0, className.length() - 2);

			Class elementClass = Class.forName(elementClassName);

			// The zero-length array is created only to obtain its array Class.
			return Array.newInstance(elementClass, 0).getClass();
		}

		return Class.forName(className);
	}

	/**
	 * Object arrays are returned as the same instance; primitive arrays are boxed one slot at a
	 * time, so int[]{1,2} becomes Object[]{1, 2}.
	 */
	private Object[] toObjectArray(Object array) {
		if (array instanceof Object[]) {
			return (Object[]) array;
		}
		Object[] result = new Object[Array.getLength(array)];
		for (int i = 0; i < result.length; i++) {
			result[i] = Array.get(array, i);
		}
		return result;
	}

	private String getQualifiedName(Class cls) {
		// Spring writes array types with a [] suffix, the form classForName expects.
		return org.springframework.util.ClassUtils.getQualifiedName(cls);
	}

	private boolean isPrimitiveOrWrapper(Class cls) {
		return org.springframework.util.ClassUtils.isPrimitiveOrWrapper(cls);
	}

	private boolean isPrimitiveOrWrapper(Object o) {
		// Needs a non-null object, since its runtime class is checked.
		return org.springframework.util.ClassUtils.isPrimitiveOrWrapper(o.getClass());
	}

	private boolean isAssignable(Class cls, Class toClass) {
		// Uses the commons-lang check, unlike the Spring helpers above.
		return ClassUtils.isAssignable(cls, toClass);
	}
}
