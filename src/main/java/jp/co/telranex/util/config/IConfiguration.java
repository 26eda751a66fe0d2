package jp.co.telranex.util.config;

import java.util.Iterator;

/**
 * One element of a configuration file: its child elements, its attributes and its text.
 */
public interface IConfiguration
{
	/**
	 * 子要素取得
	 * @param name 要素名
	 * @return the first child element of that name, or null when there is none
	 */
	public IConfiguration getChild(String name) throws Exception;
	/**
	 * 子要素一覧取得
	 * @param name 要素名
	 * @return the child elements of that name, in file order
	 */
	public Iterator<IConfiguration> getChilds(String name) throws Exception;
	/**
	 * 属性取得
	 * @return the attributes, read with get(name)
	 */
	public IConfiguration getAttributes() throws Exception;
	/**
	 * 値取得
	 * @param name 属性名
	 * @throws Exception naming the attribute when it is absent
	 */
	public String get(String name) throws Exception;
	/**
	 * 値取得
	 * @param name 属性名
	 * @param def 既定値, returned when the attribute is absent
	 */
	public String get(String name, String def) throws Exception;
	/**
	 * 本文取得
	 * @return the element's text, trimmed
	 */
	public String get() throws Exception;
}
