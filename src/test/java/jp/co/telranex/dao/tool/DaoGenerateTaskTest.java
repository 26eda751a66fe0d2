/*
 * Runs the example Ant build in-process and writes its output to a temporary folder. It checks the
 * DAO and DTO sources generated from dept.xml and emp.xml, then compiles all four files against
 * target/classes. Separate tests check that the task fails without a fileset and that AccessInfo
 * rejects a duplicate or missing sql id.
 */
package jp.co.telranex.dao.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import jp.co.telranex.util.config.DOMConfiguration;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DaoGenerateTaskTest
{
	/**
	 * Gives each test fresh folders that are deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String read(File dir, String name) throws Exception {
		// Decodes the file with the platform default charset.
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	/**
	 * example/build.xml を Ant で実行し、定義ごとの DAO と DTO をコンパイルする
	 */
	@Test
	public void generatesExample() throws Exception {
		File out = tmp.newFolder("out");
		// The path is resolved against the working directory, so the test must run from the
		// project root.
		File build = new File("example/build.xml").getAbsoluteFile();
		Project project = new Project();
		// init loads Ant's built-in task and type definitions, which the build file needs before
		// it can be configured.
		project.init();
		// Maven's basedir system property would win over the build file's own basedir
		project.setUserProperty("basedir", build.getParent());
		// User properties override any property of the same name that the build file defines.
		project.setUserProperty("destdir", out.getAbsolutePath());
		ProjectHelper.configureProject(project, build);
		project.executeTarget(project.getDefaultTarget());

		// dept.xml: <output> names the classes
		String dao = read(out, "DeptAccess.java");
		assertTrue(dao.contains("public class DeptAccess extends AbstractDao"));
		// The expected text fixes the template's exact tabs, newlines and cast.
		assertTrue(dao.contains("public DeptRow selectByDeptno(DbParam param) throws Exception {\n"
				+ "\t\treturn (DeptRow)select(\"select deptno, dname from dept where deptno = ?\", param);"));
		// Each definition must produce only its own table's code.
		assertFalse(dao.contains("emp"));
		String dto = read(out, "DeptRow.java");
		assertTrue(dto.contains("\t/** 部署番号 */\n\tInteger\tdeptno;\n"));
		assertTrue(dto.contains("\tString\tdname;\n"));
		assertFalse(dto.contains("empno"));

		// emp.xml: names from the table
		dao = read(out, "EmpDao.java");
		assertTrue(dao.contains("public class EmpDao extends AbstractDao"));
		assertTrue(dao.contains("public Emp selectByEmpno(DbParam param) throws Exception {\n"
				+ "\t\treturn (Emp)select(\"select empno, ename, sal, hiredate from emp where empno = ?\", param);"));
		assertTrue(dao.contains("public void updateSal(DbParam param)"));
		assertTrue(dao.contains("public void insertEmp(Emp dto)"));
		assertTrue(dao.contains("update(\"delete from emp where empno = ?\", param);"));
		dto = read(out, "Emp.java");
		assertTrue(dto.contains("public class Emp {"));
		assertTrue(dto.contains("\t/** Employee number */\n\tInteger\tempno;\n"));
		assertTrue(dto.contains("\t/** 氏名 */\n\tString\tename;\n"));
		assertTrue(dto.contains("\tBigDecimal\tsal;\n"));
		assertTrue(dto.contains("\tTimestamp\thiredate;\n"));
		// The empno getter's comment is expected to differ from its field comment, "Employee
		// number".
		assertTrue(dto.contains("\t * 社員番号\n\t */\n\tpublic Integer getEmpno()"));
		assertTrue(dto.contains("public void setHiredate(Timestamp var)"));
		assertFalse(dto.contains("deptno"));
		// Exactly four files are expected, so nothing extra may be generated.
		assertEquals(4, out.list().length);

		// 生成物のコンパイル
		File classes = tmp.newFolder("classes");
		// The compiler uses the standard streams, and target/classes must already hold AbstractDao
		// and DbParam. A return code of 0 means success.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", "target/classes", "-d", classes.getPath(),
				new File(out, "DeptAccess.java").getPath(), new File(out, "DeptRow.java").getPath(),
				new File(out, "EmpDao.java").getPath(), new File(out, "Emp.java").getPath());
		assertEquals(0, rc);
	}

	@Test(expected = BuildException.class)
	public void failsWithoutFileset() throws Exception {
		DaoGenerateTask task = new DaoGenerateTask();
		task.setProject(new Project());
		task.execute();
	}

	@Test
	public void rejectsBadAccess() throws Exception {
		try {
			// Two sql elements may not share an id, even when their types differ.
			new AccessInfo(config("<access><sql id=\"a\" type=\"select\">x</sql><sql id=\"a\" type=\"update\">y</sql></access>"));
			fail();
		} catch (Exception ex) {
			assertEquals("duplicate id[a]", ex.getMessage());
		}
		try {
			new AccessInfo(config("<access><sql type=\"select\">x</sql></access>"));
			fail();
		} catch (Exception ex) {
			// Only checks that the message mentions the id.
			assertTrue(ex.getMessage().contains("id"));
		}
	}

	DOMConfiguration config(String xml) throws Exception {
		File file = tmp.newFile();
		FileWriter out = new FileWriter(file);
		out.write(xml);
		// The writer must be closed before parsing so that the content is flushed.
		out.close();
		return new DOMConfiguration(file);
	}
}
