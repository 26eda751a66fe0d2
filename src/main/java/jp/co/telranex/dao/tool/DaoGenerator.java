/*
 * Turns one XML description into two Java source files by filling placeholders in template files:
 * a DAO built from the access block and a DTO built from the table block. generate parses the
 * file, and readInfo fills the shared fields that generateDao and generateDto then read. Output
 * class names come from the output element or default to the table name.
 */
package jp.co.telranex.dao.tool;

import java.io.File;
import java.io.FileWriter;

import jp.co.telranex.util.config.DOMConfiguration;
import jp.co.telranex.util.config.IConfiguration;

/**
 * One instance is reused for every file. The template read from earlier files stays set; the class
 * names are read anew for each file.
 */
public class DaoGenerator
{
	// プロパティ
	String srcdir;
	String destdir;
	Template template;
	String daoClass;
	String dtoClass;

	TableInfo table;
	AccessInfo access;

	// ------------------------------------------------- 公開インスタンスメソッド

	public void setSrcdir(String var) {
		srcdir = var;
	}
	public void setDestdir(String var) {
		destdir = var;
	}
	public void setTemplate(Template var) {
		template = var;
	}

	/**
	 * 生成
	 * @param file XMLファイル
	 */
	public void generate(File file) throws Exception {
		System.out.println("generate:"+file);
		DOMConfiguration config = new DOMConfiguration(file);
		readInfo(config);
		generateDao();
		generateDto();
	}
	
	void readInfo(IConfiguration config) throws Exception {
		daoClass = null;
		dtoClass = null;
		// The template is read before table and access, because those keep a reference to the
		// template object and would otherwise hold null if none existed yet.
		IConfiguration c = config.getChild("template");
		if (c != null)
			readTemplate(c);
		c = config.getChild("output");
		if (c != null)
			readOutput(c);
		c = config.getChild("table");
		readTable(c);
		c = config.getChild("access");
		readAccess(c);
		// A table named User yields UserDao and User, and an output attribute that is left out
		// also falls back here.
		if (daoClass == null)
			daoClass = table.getName()+"Dao";
		if (dtoClass == null)
			dtoClass = table.getName();
	}
	
	void readTemplate(IConfiguration config) throws Exception {
		// The paths are written onto the template passed in by the task, joined with that
		// template's directory as it stands at this moment.
		if (template == null)
			template = new Template();
		IConfiguration attr = config.getAttributes();
		template.setDao(attr.get("dao"));
		template.setDto(attr.get("dto"));
		template.setMethod(attr.get("method"));
	}
	
	void readOutput(IConfiguration config) throws Exception {
		IConfiguration attr = config.getAttributes();
		daoClass = attr.get("dao",null);
		dtoClass = attr.get("dto",null);
	}
	
	void readTable(IConfiguration config) throws Exception {
		table = new TableInfo(config);
		table.setTemplate(template);
	}
	
	void readAccess(IConfiguration config) throws Exception {
		access = new AccessInfo(config);
		access.setTemplate(template);
	}
	void generateDao() throws Exception {
		// 読み込み
		StringBuffer buf = template.readTemplate(template.getDao());

		// 置換
		template.replacePattern(buf, "<$$$ ClassName $$$>", daoClass);
		// The class name is replaced before the method text is inserted, so a ClassName marker
		// inside the inserted text stays as written.
		String method = access.getMethod(dtoClass);
		template.replacePattern(buf, "<$$$ Method $$$>", method);
		
		// ファイル書き込み
		String fname = daoClass+".java";
		// Without destdir the file goes to the working directory, and an existing file with that
		// name is overwritten.
		if (destdir != null) fname = destdir+File.separator+fname;
		FileWriter out = new FileWriter(fname);
		String res = buf.toString();
		out.write(res, 0, res.length());
		out.flush();
		out.close();
	}
	void generateDto() throws Exception {
		// 読み込み
		StringBuffer buf = template.readTemplate(template.getDto());

		// 置換
		template.replacePattern(buf, "<$$$ ClassName $$$>", dtoClass);
		String field = table.getField();
		template.replacePattern(buf, "<$$$ Field $$$>", field);
		String method = table.getMethod();
		template.replacePattern(buf, "<$$$ Method $$$>", method);
		
		// ファイル書き込み
		String fname = dtoClass+".java";
		if (destdir != null) fname = destdir+File.separator+fname;
		FileWriter out = new FileWriter(fname);
		String res = buf.toString();
		out.write(res, 0, res.length());
		out.flush();
		out.close();
	}
}
