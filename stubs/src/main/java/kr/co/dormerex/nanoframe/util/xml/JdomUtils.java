/*
 * Stand-in for the nanoFrame framework's JdomUtils: JDOM printing, XPath lookup and element
 * building.
 */
package kr.co.dormerex.nanoframe.util.xml;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class JdomUtils
{
	public static String toString(Object any, boolean persistWhitespace)
	{
		Format format = persistWhitespace ? Format.getRawFormat() : Format.getPrettyFormat();
		XMLOutputter outputter = new XMLOutputter(format);
		if (any instanceof Document)
			return outputter.outputString((Document) any);
		if (any instanceof Element)
			return outputter.outputString((Element) any);
		return String.valueOf(any);
	}

	public static Object getNode(Object parent, String xpath)
	{
		try
		{
			return XPath.selectSingleNode(parent, xpath);
		}
		catch (JDOMException e)
		{
			throw new IllegalArgumentException(xpath, e);
		}
	}

	public static Element addElement(Element parent, String name, String text)
	{
		Element child = new Element(name);
		if (text != null)
			child.setText(text);
		parent.addContent(child);
		return child;
	}
}
