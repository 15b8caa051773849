/*
 * Tests CompanyDAO against a company owned by a freshly inserted user, whose PAN is set after
 * insert from the generated compId. The tests cover PAN duplicate checks, lookups by id, the
 * user-to-company link, which companies a user may see, and the creation of per-year company
 * databases with import of master tables between them.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import bean.CompanyMaster;
import bean.UserMaster;
import common.ContextTest;

public class CompanyDAOTest extends ContextTest {

	@Autowired
	private CompanyDAO companyDAO;

	@Autowired
	private UserMasterDAO userMasterDAO;

	/**
	 * serialId of the inserted owner, stored in the new company's serialId column.
	 */
	private long userId;
	private long compId;
	private String pan;

	@Before
	public void setUpCompany() {
		// Called before the DAO calls that follow in every test.
		openSessionInView();
		userId = insert("insert into user_master (userId, pword, userType) values ('owner', 'pw', 'CompUser')");
		compId = insert("insert into company_master (serialId, compName) values (" + userId + ", 'PAN Co')");
		// The PAN is built from the generated key, for example compId 5 gives "PAN5", so it
		// matches no other company row.
		pan = "PAN" + compId;
		jdbc.update("update company_master set panNo = ? where compId = ?", pan, compId);
	}

	@Test
	public void checkPANFindsAPanOnlyOnAnotherCompanyWhenAnIdIsExcluded() {
		// checkPAN(pan, excludedId) is true when another company has the PAN. A null id, or the id
		// of a different company ("1"), leaves this company counted.
		assertTrue(companyDAO.checkPAN(pan, null));
		assertTrue(companyDAO.checkPAN(pan, "1"));
		// The own id padded with spaces still excludes the company, so the id is matched after
		// trimming. An unknown PAN with an empty id gives false.
		assertFalse(companyDAO.checkPAN(pan, " " + compId + " "));
		assertFalse(companyDAO.checkPAN("NOPAN0000N", ""));
	}

	@Test
	public void maxIdListByIdsAndTheOwnersCompany() {
		assertEquals(jdbc.queryForObject("select max(compId) from company_master", Long.class).longValue(), companyDAO.getMaxCompId());
		// Ids are passed as strings, and " " + compId with a leading space still matches. Ids 1
		// and compId return two companies.
		List<CompanyMaster> companies = companyDAO.getCompList(new String[] { "1", " " + compId });
		assertEquals(2, companies.size());

		// Writes the company's compId onto the user_master row whose serialId owns the company.
		companyDAO.updateUserByCompany(companyDAO.findById(compId, false, false));
		assertEquals(compId, jdbc.queryForObject("select compId from user_master where serialId = ?", Long.class, userId).longValue());
	}

	@Test
	public void anAdminSeesEveryCompanyAndOtherUsersTheirLinkedOnes() {
		Session session = sessionFactory.getCurrentSession();
		// serialId 1 is the seeded admin, and it is offered every row in company_master.
		UserMaster admin = userMasterDAO.findById(1L, false, false);
		assertEquals(jdbc.queryForObject("select count(*) from company_master", Integer.class).intValue(),
				companyDAO.getCompaniesOfUser(admin, session).size());
		UserMaster owner = userMasterDAO.findById(userId, false, false);
		// Owning the company through company_master.serialId is not enough. The owner sees it only
		// after a comp_user row links the two.
		assertEquals(0, companyDAO.getCompaniesOfUser(owner, session).size());
		jdbc.update("insert into comp_user (userId, compId, underUser) values (?, ?, 1)", userId, compId);
		assertEquals(compId, companyDAO.getCompaniesOfUser(owner, session).get(0).getCompId().longValue());
	}

	@Test
	public void createsACompanyDatabaseAndImportsTheMastersOfTheOtherYear() {
		// Database names follow tdsYYYY-YYYY_compId, three consecutive years of the same company.
		String previous = "tds2011-2012_" + compId;
		String next = "tds2012-2013_" + compId;
		String later = "tds2013-2014_" + compId;
		try {
			companyDAO.createDataBase(previous);
			// Covers both overloads: without a session and with the current Hibernate session.
			companyDAO.createDataBase(next, sessionFactory.getCurrentSession());
			companyDAO.createDataBase(later);
			for (String db : new String[] { previous, next, later }) {
				// Each database gets the three master tables with a simple two-column layout, so
				// the import can be checked by its name column.
				for (String table : new String[] { "bank_master", "employee_master", "rinrimaster" }) {
					jdbc.execute("create table `" + db + "`." + table + " (id int, name varchar(20))");
				}
			}
			// Only the 2011-2012 database holds rows, one per table, whose name is the table name.
			for (String table : new String[] { "bank_master", "employee_master", "rinrimaster" }) {
				jdbc.update("insert into `" + previous + "`." + table + " values (1, '" + table + "')");
			}
			// Importing into 2012-2013 copies the masters of 2011-2012, the year before.
			companyDAO.importMasters(next, "2012-2013", compId, null);
			assertEquals("rinrimaster", jdbc.queryForObject("select name from `" + next + "`.rinrimaster", String.class));
			// With its bank_master emptied, 2011-2012 has no earlier database. Its import refills
			// it from 2012-2013, which still holds the row copied there earlier.
			jdbc.update("delete from `" + previous + "`.bank_master");
			companyDAO.importMasters(previous, "2011-2012", compId, null);
			assertEquals("bank_master", jdbc.queryForObject("select name from `" + previous + "`.bank_master", String.class));
			// The marked 2012-2013 value reaching 2013-2014 shows the import takes the year just
			// before, not an older one.
			jdbc.update("update `" + next + "`.employee_master set name = 'of 2012-2013'");
			companyDAO.importMasters(later, "2013-2014", compId, null);
			assertEquals("of 2012-2013", jdbc.queryForObject("select name from `" + later + "`.employee_master", String.class));
		} finally {
			jdbc.execute("drop database if exists `" + previous + "`");
			jdbc.execute("drop database if exists `" + next + "`");
			jdbc.execute("drop database if exists `" + later + "`");
		}
	}
}
