/*
 * Wraps one DOM element as an IConfiguration, either the root of a parsed XML file or a child
 * found by getChilds. getChilds scans only direct children and wraps each matching element in a
 * new instance through the package constructor, and getChild takes the first of these. Attribute
 * reads return the default or throw when absent, and get() returns the element's text trimmed.
 */
package jp.co.telranex.util.config;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * IConfiguration over a DOM element. The element serves as its own attribute view, so
 * getAttributes returns this and get(name) reads an attribute.
 */
public class DOMConfiguration implements IConfiguration
{
	/**
	 * The wrapped element; every method reads through it and none changes it.
	 */
	Element element;

	/**
	 * @param file XMLファイル; this stands for its root element
	 */
	public DOMConfiguration(File file) throws Exception {
		// 読み込み
		element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
	}
	/**
	 * Wraps an already parsed element so child lookups share one document without parsing again.
	 */
	DOMConfiguration(Element var) {
		element = var;
	}

	public IConfiguration getChild(String name) throws Exception {
		// The whole match list is built even though only the first element is used.
		Iterator<IConfiguration> itr = getChilds(name);
		if (!itr.hasNext())
			return null;
		return itr.next();
	}
	public Iterator<IConfiguration> getChilds(String name) throws Exception {
		Vector<IConfiguration> vec = new Vector<IConfiguration>();
		// Only direct children are visited, not deeper descendants. Text and comment nodes fail
		// the node-type test, and names must match exactly.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name))
				vec.add(new DOMConfiguration((Element)node));
		}
		return vec.iterator();
	}
	public IConfiguration getAttributes() throws Exception {
		return this;
	}
	public String get(String name) throws Exception {
		String ret = get(name, null);
		// A present attribute always yields a string, possibly empty, so null here can only mean
		// the attribute is absent.
		if (ret == null)
			throw new Exception("attribute["+name+"] not found in <"+element.getNodeName()+">.");
		return ret;
	}
	public String get(String name, String def) throws Exception {
		Attr attr = element.getAttributeNode(name);
		if (attr == null)
			return def;
		return attr.getValue();
	}
	public String get() throws Exception {
		// getTextContent concatenates the text of all descendant elements as well, not just direct
		// text nodes.
		return element.getTextContent().trim();
	}
}
