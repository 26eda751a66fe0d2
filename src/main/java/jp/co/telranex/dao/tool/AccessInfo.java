/*
 * Loads each sql element of an access block into a SqlInfo and joins their generated method texts,
 * in file order, into one string for the DAO body. setTemplate must run before getMethod, because
 * each SqlInfo reads its template directory when it builds its text.
 */
package jp.co.telranex.dao.tool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jp.co.telranex.util.config.IConfiguration;

public class AccessInfo
{
	Template template;
	Vector<SqlInfo> vecSql = new Vector<SqlInfo>();
	Map<String,SqlInfo> mapSql = new HashMap<String,SqlInfo>();

	public AccessInfo(IConfiguration config) throws Exception
	{
		Iterator<IConfiguration> itr = config.getChilds("sql");
		while(itr.hasNext()) {
			IConfiguration c = itr.next();
			SqlInfo sql = new SqlInfo(c);
			// put returns the entry already stored under that id, so a non-null result means the
			// id is repeated.
			if (mapSql.put(sql.id,sql) != null)
				throw new Exception("duplicate id["+sql.id+"]");
			vecSql.add(sql);
		}
	}
	public void setTemplate(Template template)
	{
		this.template = template;
		for(int i=0;i<vecSql.size();i++) {
			SqlInfo sql = vecSql.get(i);
			sql.setTemplate(template);
		}
	}
	public String getMethod(String dto) throws Exception
	{
		String ret = "";
		for(int i=0;i<vecSql.size();i++) {
			SqlInfo sql = vecSql.get(i);
			ret += sql.getMethod(dto);
		}
		return ret;
	}
}
