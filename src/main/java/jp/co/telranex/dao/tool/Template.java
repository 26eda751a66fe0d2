/*
 * Holds the template directory and the paths of the dao, dto and method templates, and reads and
 * fills template files for the generators.
 */
package jp.co.telranex.dao.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Template
{
	String dir;
	String dao;
	String dto;
	String method;

	public void setDir(String var) { dir = var; }
	public String getDir() { return dir; }
	/**
	 * The directory is joined when the setter runs, so setDir must come first, and a later setDir
	 * leaves paths already set unchanged.
	 */
	public void setDao(String var) { dao = dir+File.separator+var; }
	public String getDao() { return dao; }
	public void setDto(String var) { dto = dir+File.separator+var; }
	public String getDto() { return dto; }
	public void setMethod(String var) { method = dir+File.separator+var; }
	public String getMethod() { return method; }
	public String getSql(SqlInfo.Type type) {
		String ret = dir+File.separator+type;
		return ret;
	}
	public static StringBuffer readTemplate(String file) throws Exception
	{
		StringBuffer ret = new StringBuffer();
		// Each line is appended with a line feed, so the result always ends in one and line
		// endings become line feeds.
		BufferedReader br = new BufferedReader(new FileReader(file));
		while(true) {
			String line = br.readLine();
			if (line == null) break;
			ret.append(line+"\n");
		}
		br.close();
		return ret;
	}
	public static void replacePattern(StringBuffer buf,String ptn,String rep)
	{
		// The search restarts from the start after each replacement, so rep must not contain ptn
		// or the loop never ends.
		for (;;) {
			int idx = buf.indexOf(ptn);
			if (idx < 0) break;
			buf.replace(idx, idx+ptn.length(), rep);
		}
	}
}
