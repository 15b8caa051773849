/*
 * Runs AlterTable.main against two scratch databases, a master and one company database, built
 * from an older layout in a classpath script. The jdbc.url system property points it at the
 * scratch master. The test then asserts, in both databases, the columns, seed rows, counts and
 * foreign keys the run must leave, and drops them at the end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.FileCopyUtils;

import common.ContextTest;

public class AlterTableTest extends ContextTest {

	private static final String MASTER = "tdsmasteraltertest";
	private static final String COMPANY = "tdsaltertest_1";

	private List<String> columns(String db, String table) {
		return jdbc.queryForList("select column_name from information_schema.columns where table_schema = ? and table_name = ?", String.class,
				db, table);
	}

	private int count(String sql) {
		return jdbc.queryForObject(sql, Integer.class);
	}

	@Test
	public void upgradesTheMasterAndEachCompanyDatabaseFromTheOlderLayout() throws Exception {
		// Dropping before creating lets a rerun start from empty even when an earlier run stopped
		// before its own drop.
		for (String db : new String[] { MASTER, COMPANY }) {
			jdbc.execute("DROP DATABASE IF EXISTS `" + db + "`");
			jdbc.execute("CREATE DATABASE `" + db + "`");
		}
		String script = new String(FileCopyUtils.copyToByteArray(new ClassPathResource("altertable-old-layout.sql").getInputStream()), "UTF-8");
		// Whole lines starting with -- are removed first. The script is then split on a semicolon
		// that ends a line, so it needs "\n" line endings and one statement per such semicolon.
		for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\n")) {
			jdbc.execute(statement);
		}
		// The connection is opened only to read the test data source's URL, and is closed at once.
		Connection connection = jdbc.getDataSource().getConnection();
		String url = connection.getMetaData().getURL();
		connection.close();
		// Every "tdsmastertest" in the URL becomes the scratch master's name, so the test URL must
		// contain that name.
		System.setProperty("jdbc.url", url.replace("tdsmastertest", MASTER));
		try {
			AlterTable.main(new String[0]);
		} finally {
			System.clearProperty("jdbc.url");
		}

		assertTrue(columns(MASTER, "user_master").containsAll(Arrays.asList("isloggedin", "underUser")));
		assertEquals(Arrays.asList("id", "userId", "compId", "underUser"), columns(MASTER, "comp_user"));
		assertEquals(144, count("select count(*) from " + MASTER + ".sal_config_master"));
		assertEquals(1, count("select count(*) from " + MASTER + ".nature_of_payment where nopId = 32 and type = 'VAT'"));
		// No user other than those of type admin may remain in the master's user_master.
		assertEquals(0, count("select count(*) from " + MASTER + ".user_master where userType <> 'admin'"));
		// The master's foreign key financial_year_ibfk_1 must cascade on delete.
		assertEquals(1, count("select count(*) from information_schema.referential_constraints where constraint_schema = '" + MASTER
				+ "' and constraint_name = 'financial_year_ibfk_1' and delete_rule = 'CASCADE'"));

		assertTrue(columns(COMPANY, "rinrimaster").containsAll(Arrays.asList("certificateNo", "certificateNoPrefix", "receiptNo")));
		// None of these company tables may keep a compId column. The table name is the failure
		// message.
		for (String table : new String[] { "rinrimaster", "deduction_rinri", "employee_master", "govt_non_rinri", "sal_challan" }) {
			assertTrue(table, !columns(COMPANY, table).contains("compId"));
		}
		// An empty column list means the company database has no bank_posting table.
		assertTrue(columns(COMPANY, "bank_posting").isEmpty());
		assertEquals("Old Bank", jdbc.queryForObject("select bankName from " + COMPANY + ".bank_master where bankId = 7", String.class));
		// Exactly four foreign keys in the company database must reference a bank_master in that
		// same schema.
		assertEquals(4, count("select count(*) from information_schema.referential_constraints where constraint_schema = '" + COMPANY
				+ "' and referenced_table_name = 'bank_master' and unique_constraint_schema = '" + COMPANY + "'"));
		assertEquals(144, count("select count(*) from " + COMPANY + ".salary_config_company"));
		// Head 125's afterhead must be 148, and head 148 must be unticked.
		assertEquals(148, count("select afterhead from " + COMPANY + ".salary_config_company where id = 125"));
		assertEquals(0, count("select ischecked from " + COMPANY + ".salary_config_company where id = 148"));
		assertTrue(columns(COMPANY, "employeesalary").contains("afterhead"));
		assertTrue(columns(COMPANY, "employeesalhra").contains("types"));
		assertTrue(columns(COMPANY, "employee_master").contains("isSuperSeniorCitizen"));
		assertTrue(columns(COMPANY, "employeesaldeduction").contains("employeeSalId"));

		// The company database is dropped before the master. This runs only when every assertion
		// passed; otherwise the drop at the start of the next run clears them.
		for (String db : new String[] { COMPANY, MASTER }) {
			jdbc.execute("DROP DATABASE `" + db + "`");
		}
	}
}
