/*
 * Holds a table name and its columns in file order. It produces the DTO's field declarations and,
 * from the method template, one accessor block per column.
 */
package jp.co.telranex.dao.tool;

import java.util.Iterator;
import java.util.Vector;

import jp.co.telranex.util.config.IConfiguration;

public class TableInfo
{
	String name;
	Vector<ColumnInfo> vecCol = new Vector<ColumnInfo>();
	Template template;

	public TableInfo(IConfiguration config) throws Exception
	{
		IConfiguration attr = config.getAttributes();
		name = attr.get("name");
		Iterator<IConfiguration> itr = config.getChilds("column");
		while(itr.hasNext()) {
			IConfiguration c = itr.next();
			ColumnInfo col = new ColumnInfo(c);
			vecCol.add(col);
		}
	}
	public void setTemplate(Template template)
	{
		this.template = template;
	}
	public String getName()
	{
		return name;
	}
	public String getField()
	{
		String ret = "";
		for(int i=0;i<vecCol.size();i++) {
			ColumnInfo col = vecCol.get(i);
			String desc = null;
			if (col.getJName() != null && col.getJName().length()>0)
				desc = "\t/** "+col.getJName()+" */\n";
			if (col.getDesc() != null && col.getDesc().length()>0)
				desc = "\t/** "+col.getDesc()+" */\n";
			if (desc != null) ret += desc;
			ret += "\t"+col.getJavaType()+"\t"+col.getName()+";\n";
		}
		return ret;
	}
	public String getMethod() throws Exception
	{
		// 読み込み
		StringBuffer bufTemp = template.readTemplate(template.getMethod());

		String ret = "";
		for(int i=0;i<vecCol.size();i++) {
			ColumnInfo col = vecCol.get(i);
			String desc = null;
			// The order here is reversed: the Japanese name wins over the description, and the
			// column name is used only when both are null. Empty strings are not skipped here as
			// they are in getField.
			if (col.getDesc() != null)
				desc = col.getDesc();
			if (col.getJName() != null) 
				desc = col.getJName();
			if (desc == null) desc = col.getName();
			// The template is read once and copied for each column, so each replacement leaves the
			// shared text untouched.
			StringBuffer temp = new StringBuffer(bufTemp);
			
			// 置換
			template.replacePattern(temp, "<$$$ Name $$$>", col.getName());
			template.replacePattern(temp, "<$$$ Desc $$$>", desc);
			template.replacePattern(temp, "<$$$ JavaType $$$>", col.getJavaType());
			template.replacePattern(temp, "<$$$ Method $$$>", col.getMethodName());
			
			// 結果連結
			ret += temp+"\n";
		}
		return ret;
	}
}
