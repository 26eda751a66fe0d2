/*
 * Describes one table column, built from an XML column element or a split text line. From the
 * column's database type it derives the Types constant, the Java field type and the accessor name
 * used in generated code. The type text is parsed into a lowercase base type, size, precision and
 * scale, and precision and scale are kept only for types that map to CHAR, VARCHAR or DECIMAL. A
 * type missing from dbTypes makes getSqlType, getJavaType, hasPrecision and toString throw. Name
 * and method casing follow columnType and methodType, which start at 0, that is NOCHANGE.
 */
package jp.co.telranex.dao.tool;

import jp.co.telranex.util.config.IConfiguration;

public class ColumnInfo {
	String name;
	String type;
	String jname;
	int nSize = 0;
	int nPrec = 0;
	int nScale = 0;
	boolean bKey = false;
	String desc;
	int nIdx;		// 実行時

	// メソッド名設定
	int methodType;
	public static final int NOCHANGE = 0;
	public static final int LOWER = 1;
	public static final int UPPER = 2;

	// カラム設定
	int columnType;

	/**
	 * size and scale attributes are applied after setFullType, so they replace the values parsed
	 * from the type text. For a precision type, size also sets the precision.
	 */
	public ColumnInfo(IConfiguration config) throws Exception {
		IConfiguration attr = config.getAttributes();
		setName(attr.get("name"));
		setFullType(attr.get("type"));
		String var = attr.get("jname",null);
		if (var != null) setJName(var);
		var = attr.get("size",null);
		if (var != null) setSize(Integer.valueOf(var));
		if (var != null && hasPrecision()) setPrecision(getSize());
		var = attr.get("scale",null);
		if (var != null) setScale(Integer.valueOf(var));
		var = attr.get("desc",null);
		if (var != null) setDesc(var);
	}
	
	/**
	 * The first element is ignored, and elements 1 to 3 are the Japanese name, the column name and
	 * the type text. Only lengths 4, 5, 6 and 8 are accepted; any other length throws, with the
	 * elements joined by | in the message.
	 */
	public ColumnInfo(String args[]) throws IllegalArgumentException {
		String buf = "";
		for (int i=0;i<args.length;i++) {
			buf += args[i] + "|";
		}
		switch (args.length) {
		case 8:
			setJName(args[1]);
			setName(args[2]);
			setFullType(args[3]);
			// A non-empty size element replaces the size parsed from the type, and only precision
			// types take it as precision and read the scale element; for example varchar(10) with
			// size 20 ends with size and precision 20.
			if (args[4].length() > 0)
				setSize(Integer.valueOf(args[4]));
			if (hasPrecision()) {
				setPrecision(getSize());
				if (args[5].length() > 0)
					setScale(Integer.valueOf(args[5]));
			}
			// In this form any non-empty key element marks a key, while the five- and six-element
			// forms need exactly ○.
			setKey(args[6] != null && args[6].length()!=0);
			if (args.length == 8) {
				setDesc(args[7]);
			}
			break;
		case 4:
			setJName(args[1]);
			setName(args[2]);
			setFullType(args[3]);
			break;
		case 5:
			setJName(args[1]);
			setName(args[2]);
			setFullType(args[3]);
			setKey(args[4].equals("○"));
			break;
		case 6:
			setJName(args[1]);
			setName(args[2]);
			setFullType(args[3]);
			setKey(args[4].equals("○"));
			setDesc(args[5]);
			break;
		default:
			throw new IllegalArgumentException("Illegal line data ["+buf+"]");
		}
	}

	// カラム名
	public void setName(String var) {
		name = var.trim();
	}
	/**
	 * Casing is applied when the name is read, so the stored name keeps its original case.
	 */
	public String getName() {
		String ret = name;
		if (columnType == LOWER) {
			ret = name.toLowerCase();
		}
		else if (columnType == UPPER) {
			ret = name.toUpperCase();
		}
		return ret;
	}

	// データ型
	private String getType(String var) {
		// Spaces are removed first, so NUMBER (10, 2) gives NUMBER, which setType lowers; text
		// without a parenthesis is taken whole as the type.
		var = var.replaceAll(" ", "");
		int sta = var.indexOf("(");
		if (sta < 0)
			return var;
		return var.substring(0, sta);
	}
	private String getLength(String var) {
		var = var.replaceAll(" ", "");
		int sta = var.indexOf("(");
		int end = var.indexOf(")");
		// Null means no length was written; varchar(20) gives 20 and number(10,2) gives 10,2.
		if (sta < 0 || end < 0) {
			return null;
		}
		return var.substring(sta+1, end);
	}
	/**
	 * Size is the part before the comma, and scale is the part after it or 0 when there is no
	 * comma; non-numeric text makes Integer.valueOf throw NumberFormatException.
	 */
	private int getSize(String var) {
		int nIdx = var.indexOf(",");
		if (nIdx >= 0)
			var = var.substring(0,nIdx);
		return Integer.valueOf(var);
	}
	private int getScale(String var) {
		int nIdx = var.indexOf(",");
		if (nIdx < 0) return 0;
		var = var.substring(nIdx+1);
		return Integer.valueOf(var);
	}
	public String getFullType() {
		String ret = getType();
		// For precision types this prints the precision and any positive scale, and for other
		// types a size above 0; for example number with precision 10 and scale 2 gives
		// number(10,2), and int with size 0 gives int.
		if (hasPrecision()) {
			if (getScale() > 0) 
				ret = getType() + "(" + getPrecision() + "," + getScale() + ")";
			else
				ret = getType() + "(" + getPrecision() + ")";
		}
		else if (getSize() > 0) {
			ret = getType() + "(" + getSize() + ")";
		}
		return ret;
	}
	public void setFullType(String var) {
		String type = getType(var);
		setType(type);
		String len =  getLength(var);
		// A bare type such as int leaves size, precision and scale as they were; only text with a
		// length part changes them.
		if (len != null) {
			setSize(getSize(len));
			if (hasPrecision()) {
				setPrecision(getSize());
				setScale(getScale(len));
			}
		}
	}
	public void setType(String var) {
		// Lowercased so it compares exactly with the lowercase entries of dbTypes.
		type = var.toLowerCase();
	}
	public String getType() {
		return type;
	}

	// 日本語名
	public void setJName(String var) {
		jname = var;
	}
	public String getJName() {
		return jname;
	}

	// PK/FK
	public void setKey(boolean var) {
		bKey = var;
	}
	public boolean isKey() {
		return bKey;
	}

	// 説明
	public void setDesc(String var) {
		desc = var;
	}
	public String getDesc() {
		return desc;
	}

	// カラム位置
	public void setIndex(int var) {
		nIdx = var;
	}
	public int getIndex() {
		return nIdx;
	}

	// サイズ
	public void setSize(int var) {
		nSize = var;
	}
	public int getSize() {
		return nSize;
	}

	// 精度
	public void setPrecision(int var) {
		nPrec = var;
	}
	public int getPrecision() {
		return nPrec;
	}

	// 位取り数
	public void setScale(int var) {
		nScale = var;
	}
	public int getScale() {
		return nScale;
	}

	// データ型
	public static String dbTypes[] = {
		"char","varchar2","varchar","nchar","text",
		"int","short","float","double","tinyint","decimal",
		"numeric","number",
		"timestamp","datetime",
		"date"
	};
	/**
	 * sqlTypes and javaTypes are read at the index of the matching dbTypes entry, so the three
	 * arrays must keep the same order and length; for example varchar2 maps to VARCHAR and String.
	 */
	public static String sqlTypes[] = {
		"CHAR","VARCHAR","VARCHAR","NCHAR","LONGVARCHAR",
		"INTEGER","SMALLINT","DOUBLE","DOUBLE","TINYINT","DECIMAL",
		"DECIMAL","DECIMAL",
		"TIMESTAMP","TIMESTAMP",
		"TIMESTAMP"
	};
	public static String javaTypes[] = {
		"String", "String", "String","String","String",
		"Integer", "Short", "Double","Double","Integer","BigDecimal",
		"BigDecimal","BigDecimal",
		"Timestamp","Timestamp",
		"Timestamp"
	};
	public String getSqlType() {
		String type = null;
		// The first equal entry wins, and the result carries the Types. prefix that precTypes is
		// written to match.
		for(int i=0;i<dbTypes.length;i++) {
			if (getType().equals(dbTypes[i])) {
				type = "Types."+sqlTypes[i];
				break;
			}
		}
		if (type == null) {
			throw new RuntimeException("type["+getType()+"] not found.");
		}
		return type;
	}
	public String getJavaType() {
		String type = null;
		for(int i=0;i<dbTypes.length;i++) {
			if (getType().equals(dbTypes[i])) {
				type = javaTypes[i];
				break;
			}
		}
		if (type == null) {
			throw new RuntimeException("type["+getType()+"] not found.");
		}
		return type;
	}
	public static String numericTypes[] = {
		  "Integer", "Short", "Double","BigDecimal"
	};
	private boolean isNumeric() {
		String type = getJavaType();
		for(int i=0;i<numericTypes.length;i++) {
			if (type.equals(numericTypes[i])) {
				return true;
			}
		}
		return false;
	}
	public static String precTypes[] = {
		  "Types.CHAR", "Types.VARCHAR", "Types.DECIMAL"
	};
	/**
	 * Only CHAR, VARCHAR and DECIMAL count, so nchar and text keep a size but no precision.
	 */
	private boolean hasPrecision() {
		String type = getSqlType();
		for(int i=0;i<precTypes.length;i++) {
			if (type.equals(precTypes[i])) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The first character of the already-cased name is uppercased and methodType is applied to the
	 * rest; user_id with both settings at NOCHANGE gives User_id, and an empty name makes
	 * substring(1) throw.
	 */
	public String getMethodName() {
		String rest = getName().substring(1);
		if (getMethodType() == LOWER) {
			rest = rest.toLowerCase();
		}
		else if (getMethodType() == UPPER) {
			rest = rest.toUpperCase();
		}
		return getName().substring(0,1).toUpperCase()+rest;
	}

	// メソッド名設定
	public void setMethodType(int var) {
		methodType = var;
	}
	public int getMethodType() {
		return methodType;
	}

	// カラム設定
	public void setColumnType(int var) {
		columnType = var;
	}
	public int getColumnType() {
		return columnType;
	}

	public String toString() {
		String ret = "name="+getName()
				+" type="+getType()+" jname="+getJName()
				+" key="+isKey()
				+" size="+getSize()
				+" scale="+getScale()
				+" prec="+getPrecision()
				+" sql="+getSqlType()
				+" java="+getJavaType()
				+" method="+getMethodName();
		if (desc != null && desc.length()>0) 
			ret += " desc="+desc;
		return ret;
	}
}
