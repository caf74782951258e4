/*
 * Stand-in for the xutil4j JdomUtils: loads JDOM documents from a file or a text and prints
 * elements.
 */
package xutil4j.xml;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class JdomUtils
{
	public static Document loadFile(String path) throws JDOMException, IOException
	{
		return new SAXBuilder().build(new File(path));
	}

	public static Document loadText(String xml) throws JDOMException, IOException
	{
		return new SAXBuilder().build(new StringReader(xml));
	}

	public static String toString(Element element)
	{
		return new XMLOutputter(Format.getPrettyFormat()).outputString(element);
	}
}
