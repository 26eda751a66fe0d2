/*
 * Ant task that passes its srcdir, destdir and nested template to a single DaoGenerator, then runs
 * it on each file of the nested fileset in iteration order. The first file that fails stops the
 * build.
 */
package jp.co.telranex.dao.tool;

import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.resources.FileResource;

public class DaoGenerateTask extends Task
{
	DaoGenerator service = new DaoGenerator();

	// プロパティ
	boolean loadcolumn;
	String srcdir;
	String destdir;
	FileSet fileset;
	Template template;

	// ------------------------------------------------- 公開インスタンスメソッド

	// Ant プロパティ

	public void setSrcdir(String var) {
		srcdir = var;
	}
	public void setDestdir(String var) {
		destdir = var;
	}
	public void setLoadColumn(boolean var) {
		loadcolumn = var;
	}
	public void addConfiguredFileSet(FileSet var) {
		fileset = var;
	}
	public void addConfiguredTemplate(Template var) {
		template = var;
	}

	/**
	 * 開始
	 */
	public void execute() throws BuildException
	{
		log("srcdir="+srcdir);
		log("destdir="+destdir);
		log("loadcolumn="+loadcolumn);
		service.setSrcdir(srcdir);
		service.setDestdir(destdir);
		service.setTemplate(template);
		// Failures end here, including a missing fileset: the stack trace is printed, and the
		// exception, already wrapped once if it came from generate, is wrapped again in a
		// BuildException.
		try {
			Iterator itr = fileset.iterator();
			while(itr.hasNext()) {
				FileResource file = (FileResource)itr.next();
				try {
					service.generate(file.getFile());
				} catch (Throwable ex) {
					throw new BuildException(ex);
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			throw new BuildException(ex);
		}
	}
}
