/*
 * Helpers for reading and writing JDOM elements on top of JdomUtils. Readers find a node by XPath,
 * by JdomUtils.getNode, or by direct child name. Most readers take a mandatory flag: a failed
 * lookup throws IllegalArgumentException when mandatory, and otherwise yields a default string,
 * null or an empty list. Writers replace an existing same-named child rather than adding a
 * duplicate. Overloads taking Element cast to Object and delegate.
 */
package kr.co.dormerex.nanotrack.generic.util;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.util.xml.JdomUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;
import org.jdom.xpath.XPath;

public class XmlUtil extends JdomUtils {

	private static Log log = LogFactory.getLog(XmlUtil.class);

	/**
	 * parseBoolean gives false for anything other than "true" ignoring case. If the first
	 * JdomUtils call throws, the catch retries with true.
	 */
	public static String toString(Object any) {
		String xmlProperty = System.getProperty("xmlIndentation", "true");
		
		try {
			boolean isPersistWhitespace = Boolean.parseBoolean(xmlProperty);
			
			return JdomUtils.toString(any, isPersistWhitespace);
		} catch (Exception e) {
			return JdomUtils.toString(any, true);
		}
	}

	public static String getFirstChildText(List<Element> parent, String name) {
		// Throws on an empty list and returns null when the first element lacks the child.
		return parent.get(0).getChildText(name);
	}

	/**
	 * Only a failing list access, such as an empty or null list, reaches the catch. A missing
	 * child name returns null, ignoring mandatory and defaultValue.
	 */
	public static String getLastChildText(List<Element> parent, String name, boolean mandatory, Object defaultValue) {
		try {
			return parent.get(parent.size() - 1).getChildText(name);
		} catch (Exception ex) {
			if (mandatory) {
				throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
			} else {
				// A null defaultValue yields the string "null".
				return String.valueOf(defaultValue);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
    public static String getChildText(Object parent, String name, boolean mandatory, Object defaultValue) {

		String value = "";
		try {
			// The path is evaluated relative to parent. No match gives null, and the resulting
			// NullPointerException at getText is handled by the catch, as is a ClassCastException
			// from a non-Element match.
			Element ele = (Element) XPath.selectSingleNode(parent, name);
			value = ele.getText();
		} catch (Throwable e) {
			if (log.isDebugEnabled())
				log.debug(e);
			if (mandatory) {
				throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
			} else {
				value = String.valueOf(defaultValue);
			}
		}
		return value;
	}

    public static String getChildText(Element parent, String name, boolean mandatory, Object defaultValue) {
		return getChildText((Object)parent, name, mandatory, defaultValue);
	}

    public static Element getChild(Element parent, String name, boolean mandatory) {
        return getChild((Object)parent, name, mandatory);
    }
    
    @SuppressWarnings("unchecked")
	public static Element getChild(Object parent, String name, boolean mandatory) {
        Element child = null;
        try {
            // Lookup errors are logged at debug level and treated as an absent child.
            child = (Element) getNode(parent, name);
        } catch (Exception e) {
            if (log.isDebugEnabled())
                log.debug(e);
        }
        if (child == null && mandatory)
            throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
        return child;
    }
    
    public static List<Element> getChildren(Element parent, String name, boolean mandatory) {
		return getChildren((Object)parent, name, mandatory);
	}
	
    @SuppressWarnings("unchecked")
    public static List<Element> getChildren(Object parent, String name, boolean mandatory) {
		List<Element> list = null;
		try {
			Element child = (Element)XmlUtil.getNode(parent, name);
			// Returns the children of the node at the path, not the matches themselves. A node
			// with no children counts as missing.
			list = child.getChildren();
		} catch (Exception e) {
			if (log.isDebugEnabled()) log.debug(e);
		}
		if (CollectionUtils.isEmpty(list)) {
			if (mandatory) 
				throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
			// When the node is missing and not mandatory, the caller gets a fresh empty list.
			list = new ArrayList<Element>();
		}		
		return list;
	}
	
	/**
	 * Unlike the Object overload, this checks only a direct child by name, not a path.
	 */
	public static List<Element> getSubChildren(Element parent, String name, boolean mandatory) {
		Element child = parent.getChild(name);
		if (child == null) {
			if (mandatory) 
				throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
			return new ArrayList<Element>();
		}
		return child.getChildren();
	}
	
    @SuppressWarnings("unchecked")
    public static List<Element> getSubChildren(Object parent, String name, boolean mandatory) {
        Element child = null;
        try {
            child = (Element) getNode(parent, name);
        } catch (Exception e) {
            if (log.isDebugEnabled())
                log.debug(e);
        }
        if (child == null) {
            if (mandatory)
                throw new IllegalArgumentException(String.format("Invalid Messageformat : Item=%s does not exist", name));
            return new ArrayList<Element>();
        }
        return child.getChildren();
    }

	public static void setChildText(Element parent, String name, String value) {
		Element child = parent.getChild(name);
		if (child == null)
			XmlUtil.addElement(parent, name, value);
		else
			child.setText(value);
	}

	public static void setChild(Element parent, Element element) {
		// Only the first same-named child is removed, and the new element is appended at the end
		// rather than at the old position.
		Element child = parent.getChild(element.getName());
		if (child == null) {
			parent.addContent(element);
		} else {
			child.detach();
			parent.addContent(element);
		}
	}

	public static void setChildren(Element parent, List<Element> children) {
		// removeContent clears all content, including text, not just elements.
		parent.removeContent();
		for (Element child : children) {
			parent.addContent(child);
		}
	}

	/**
	 * Creates the container element when absent, then replaces any same-named child inside it.
	 */
	public static void setSubChild(Element parent, String name, Element child) {
		Element to = parent.getChild(name);
		if (to == null) {
			to = new Element(name);
			parent.addContent(to);
		}
		Element tochild = to.getChild(child.getName());
		if (tochild != null) {
			tochild.detach();
		}
		to.addContent(child);
	}

	public static void setSubChildren(Element parent, String name, List<Element> children) {
		Element to = parent.getChild(name);
		if (to == null) {
			to = new Element(name);
			parent.addContent(to);
		}
		to.removeContent();
		// Iterates over a copy so that detaching elements cannot disturb the loop when the
		// caller's list shrinks as they leave their old parent.
		for (Element child : new ArrayList<Element>(children)) {
			if (child.getParent() != null)
				child.detach();
			to.addContent(child);
			if (children.isEmpty())
				break;
		}
		// The caller's list is emptied afterward, so it cannot be reused to refer to the moved
		// elements.
		children.clear();
	}

}
