/*
 * Checks how ColumnInfo reads one definition row, given as a String array with the column name at
 * index 2 and the type text at index 3. It covers type parsing and Java type mapping, the optional
 * precision, scale, key and description fields, and the capitalisation used for accessor names.
 */
package jp.co.telranex.dao.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ColumnInfoTest
{
	/**
	 * Builds a minimal four-field row whose column name is userId.
	 */
	ColumnInfo column(String type) {
		return new ColumnInfo(new String[] { "1", "名前", "userId", type });
	}

	@Test
	public void typeText() {
		// The type text is lowercased and its spaces removed, so "decimal (10, 2)" becomes
		// "decimal(10,2)" with precision 10 and scale 2.
		ColumnInfo col = column("decimal (10, 2)");
		assertEquals("decimal(10,2)", col.getFullType());
		assertEquals(10, col.getPrecision());
		assertEquals(2, col.getScale());
		assertEquals("BigDecimal", col.getJavaType());
		col = column("VARCHAR2(20)");
		assertEquals("varchar2(20)", col.getFullType());
		assertEquals("String", col.getJavaType());
		col = column("int");
		assertEquals("int", col.getFullType());
		assertEquals("Integer", col.getJavaType());
		assertEquals("Timestamp", column("date").getJavaType());
		// A bare unknown type is only rejected when getJavaType is called.
		try {
			column("blob").getJavaType();
			fail();
		} catch (RuntimeException ex) {
			assertEquals("type[blob] not found.", ex.getMessage());
		}
		try {
			// With a size, the same unknown type already fails in the constructor, and the message
			// names it without the size.
			column("blob(10)");
			fail();
		} catch (RuntimeException ex) {
			assertEquals("type[blob] not found.", ex.getMessage());
		}
	}

	@Test
	public void rowForm() {
		// Fields 4 and 5 replace the precision and scale from the type text, so "decimal(10,2)"
		// becomes "decimal(12,3)".
		ColumnInfo col = new ColumnInfo(new String[] { "1", "金額", "amount", "decimal(10,2)", "12", "3", "x", "説明" });
		assertEquals("decimal(12,3)", col.getFullType());
		assertTrue(col.isKey());
		assertEquals("説明", col.getDesc());
		col = new ColumnInfo(new String[] { "1", "名前", "name", "varchar(8)", "○" });
		assertTrue(col.isKey());
		col = new ColumnInfo(new String[] { "1", "名前", "name", "varchar(8)", "x" });
		assertFalse(col.isKey());
		try {
			new ColumnInfo(new String[] { "1", "名前", "name" });
			fail();
		} catch (IllegalArgumentException ex) {
			// The message joins the given fields with '|' and ends with a trailing '|'.
			assertEquals("Illegal line data [1|名前|name|]", ex.getMessage());
		}
	}

	@Test
	public void methodName() {
		ColumnInfo col = column("int");
		assertEquals("UserId", col.getMethodName());
		// The method type set later changes what getMethodName returns on the same instance.
		col.setMethodType(ColumnInfo.UPPER);
		assertEquals("USERID", col.getMethodName());
		col.setMethodType(ColumnInfo.LOWER);
		assertEquals("Userid", col.getMethodName());
	}
}
