/*
 * Holds one SQL statement from an access block and expands it into method source. It fills the
 * template file named after its type, such as SELECT.java in the template directory.
 */
package jp.co.telranex.dao.tool;

import java.io.File;

import jp.co.telranex.util.config.IConfiguration;

public class SqlInfo {
	String id;
	String sql;
	Type type;
	Template template;

	public enum Type {
		SELECT, UPDATE, INSERT, DELETE
	}
	
	public SqlInfo(IConfiguration config) throws Exception {
		IConfiguration attr = config.getAttributes();
		id = attr.get("id");
		// The type is uppercased, so select matches SELECT; any other value makes Enum.valueOf
		// throw IllegalArgumentException.
		type = Type.valueOf(attr.get("type").toUpperCase());
		sql = config.get();
	}
	public void setTemplate(Template template)
	{
		this.template = template;
	}
	public String getMethod(String dto) throws Exception
	{
		String fntemp = template.getDir()+File.separator+type+".java";
		// 読み込み
		StringBuffer buf = template.readTemplate(fntemp);

		// 置換
		template.replacePattern(buf, "<$$$ DTO $$$>", dto);
		template.replacePattern(buf, "<$$$ SQL $$$>", sql);
		template.replacePattern(buf, "<$$$ METHOD $$$>", id);
		
		// 結果返却
		String ret = buf.toString();
		return ret;
	}
}
