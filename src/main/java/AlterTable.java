/*
 * Applies a fixed batch of SQL schema and data changes to a MySQL server over one JDBC connection.
 * main fills two arrays of statements and runs the first array once, unchanged, against the
 * connection's own database through changeMasterTable. It then passes the second array to
 * changeCompanyTable, which lists each database whose name starts with tds but not tdsmaster and
 * runs every statement in each one, with that database's name put in place of the text dbName.
 * Both methods print each statement before running it, then print and step past any statement that
 * fails. The methods share the Statement and ResultSet fields; main owns the connection and closes
 * it.
 */
import common.DBConnect;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds no per-run settings; each method takes the connection from its caller and reassigns the
 * shared fields before use, so one instance can run both methods one after the other, as main
 * does.
 */
public class AlterTable {

	/**
	 * Shared by both methods: changeMasterTable runs its updates on it, and changeCompanyTable
	 * keeps the database listing open on it. Each method creates it afresh at the start and closes
	 * it in its finally block.
	 */
	Statement stmt = null;
	/**
	 * Only changeCompanyTable uses this. Its updates need a second Statement because, under JDBC,
	 * executing another statement on stmt would close the open listing in rs partway through the
	 * loop.
	 */
	Statement stmt1 = null;
	/**
	 * Holds the database listing while changeCompanyTable iterates over it. It is produced by
	 * stmt, so closing stmt in the finally block also closes it.
	 */
	ResultSet rs = null;

	/**
	 * Runs the whole alterQuery array once per matching database, with the database as the outer
	 * loop. For two databases A and B and queries q0 and q1, the order is q0 on A, q1 on A, q0 on
	 * B, q1 on B. A query that fails in one database does not stop the others or the next
	 * database.
	 */
	public void changeCompanyTable(Connection con, String[] alterQuery) {
		String sql = null;
		try {
			stmt = con.createStatement();
			stmt1 = con.createStatement();
			// The WHERE clause of SHOW DATABASES filters on its single output column. LIKE 'tds%'
			// keeps names that begin with tds, and the second test drops those that begin with
			// tdsmaster. So a name such as tds_x is kept, while tdsmasternew is left out and never
			// gets these per-company changes.
			sql = "show databases where `database` like 'tds%' and `database` not like 'tdsmaster%'";
			// If this query or either createStatement call fails, control jumps to the outer catch
			// and no database is changed at all.
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				// The for-each variable is a copy of the array reference. Reassigning it below
				// leaves alterQuery untouched, so the template still contains dbName when the next
				// database comes round.
				for (String query : alterQuery) {
					try {
						// String.replace swaps every occurrence, not just the first.
						// compQuery[19], for example, names dbName twice, and both become the
						// current database. Queries without the text run unchanged on the
						// connection's default database.
						if (query.contains("dbName")) {
							// Example: with database tds_a, "ALTER TABLE `dbName`.rinrimaster ..."
							// becomes "ALTER TABLE `tds_a`.rinrimaster ...". The template writes
							// the backticks around dbName, so names with characters that need
							// quoting still parse.
							query = query.replace("dbName",
									rs.getString("database"));
						}
						// Printed before it runs, so a stack trace that follows in the log belongs
						// to the statement just above it. This matters because the catch prints no
						// query text.
						System.out.println(query);
						// This runs on stmt1 and not stmt, so the cursor in rs survives it. Each
						// call is a separate update on the connection, and nothing here groups
						// them into a transaction.
						stmt1.executeUpdate(query);
					} catch (Exception e) {
						// The narrow catch keeps the loops going. A rerun where a column already
						// exists, a constraint is already dropped or a table is already present
						// only logs that error and carries on with the next query and database.
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			// Reached only by failures outside the per-query try: creating the statements, running
			// the listing, or moving to the next row.
			e.printStackTrace();
		} finally {
			// Runs on success and on failure alike. Each field is checked for null because
			// createStatement may have failed before assigning it. A field can also still hold a
			// Statement a previous call already closed, and closing a closed JDBC Statement has no
			// effect.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (stmt1 != null) {
					stmt1.close();
				}
			} catch (SQLException e) {
				// A close failure is printed and not rethrown, so the method always returns
				// normally to main.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs each query exactly once, in array order, on the connection's current database, with no
	 * dbName substitution. Unqualified table names such as user_master therefore resolve there. As
	 * in changeCompanyTable, one failing query is printed and the rest still run.
	 */
	public void changeMasterTable(Connection con, String[] alterQuery) {
		try {
			stmt = con.createStatement();
			for (String query : alterQuery) {
				try {
					// The statement text is printed before execution, so a stack trace that
					// follows in the log can be matched to it.
					System.out.println(query);
					// The one Statement is reused for every query. This is allowed because
					// executeUpdate opens no ResultSet that a later call would close.
					stmt.executeUpdate(query);
				} catch (Exception e) {
					// Lets later queries run when an earlier one fails, for example the DROP
					// FOREIGN KEY at index 1 on a second run after the key was already dropped.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Only a failure of createStatement lands here, for example a closed or null
			// connection. In that case none of the queries run.
			e.printStackTrace();
		} finally {
			// Closes the Statement but not the connection, which main reuses for
			// changeCompanyTable and closes itself.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the master and per-company statement lists, then applies the master list before the
	 * per-company list on one shared connection. The order within each array is the order of
	 * execution, and several entries depend on earlier ones.
	 */
	public static void main(String[] args) {
		// The array sizes must equal the highest index filled plus one: 34 covers compQuery[0] to
		// [33], and 10 covers masterQuery[0] to [9]. Adding a statement means growing the size. An
		// unfilled slot stays null, and in changeCompanyTable query.contains would throw for it,
		// which the per-query catch would print.
		String[] compQuery = new String[34];
		String[] masterQuery = new String[10];
		// Adds one fixed nature_of_payment row with nopId 32. On a rerun it fails if that key is
		// unique and already taken, and the failure is only printed.
		masterQuery[0] = "INSERT INTO nature_of_payment(nopId, sectionCode, section, description, subCat, type, isValid) VALUES(32, 'VAT', 'VAT', 'VAT', '', 'VAT', '')";
		// Drops the named foreign key so the next statement can re-add it under the same name.
		// Reversing the two steps would fail, because the name would still be taken.
		masterQuery[1] = "ALTER TABLE financial_year DROP FOREIGN KEY financial_year_ibfk_1 ";
		// Re-creates the link from financial_year.compId to company_master with ON DELETE CASCADE.
		// Deleting a company_master row then also deletes that company's financial_year rows,
		// instead of being refused.
		masterQuery[2] = "ALTER TABLE financial_year ADD CONSTRAINT financial_year_ibfk_1 FOREIGN KEY(`compId`) REFERENCES `company_master` (`compId`)  ON DELETE CASCADE ";
		// Defines 18 columns in this order. The positional INSERT at masterQuery[4] supplies
		// exactly 18 values per row, so adding, removing or reordering a column here means
		// changing every row tuple there.
		masterQuery[3] = "CREATE TABLE sal_config_master("
				+ " `id` int(11) NOT NULL auto_increment, "
				+ " `headname` varchar(256) NOT NULL, `parentid` int(11) default NULL, `afterhead` int(11) default NULL,"
				+ "`clickable` tinyint(1) default NULL,"
				+ "`editable` tinyint(1) default NULL,"
				+ "`formtoopen` varchar(256) default NULL,"
				+ "`headalias` varchar(256) default NULL, "
				+ "`isadd` tinyint(1) default NULL,"
				+ "`monthauto` tinyint(1) default NULL, "
				+ "`alltaxable` tinyint(1) default NULL,"
				+ "`levels` int(11) default NULL,"
				+ "`addorless` tinyint(1) default NULL,"
				+ "`showbalance` tinyint(1) default NULL,"
				+ "`chkstate` tinyint(1) default NULL,"
				+ "`setoff` tinyint(1) default NULL,"
				+ "`carryforward` tinyint(1) default NULL, "
				+ "`ischecked` tinyint(1) default '0',"
				+ "PRIMARY KEY  (`id`))";
		// Each tuple is, in order: id, headname, parentid, afterhead, then the remaining columns
		// as declared. parentid points to the heading row, and afterhead to the row it comes
		// after. Example: row 3 Basic Salary has parentid 2 (SALARY) and afterhead 2. Ids 7 and
		// 141 to 143 are absent, and the chain steps over them: row 8 has afterhead 6, and row 144
		// has afterhead 140. Every row named TOTAL carries levels 4.
		masterQuery[4] = "INSERT INTO sal_config_master VALUES "
				+ "(1,'Income From Salary',NULL,1,0,0,'','',1,0,0,1,0,0,1,0,0,1),"
				+ "(2,'SALARY',1,1,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(3,'Basic Salary',2,2,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(4,'Dearness Allowance/Forming Part Of Salary',2,3,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(5,'Dearness Allowance/Pay Not Part Of Salary',2,4,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(6,'Fees And Commission As % Of Turnover',2,5,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(8,'Fees And Commission Otherwise',2,6,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(9,'Advance Salary',2,8,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(10,'Arrears of Salary',2,9,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(11,'Leave Encashment - While In Service',2,10,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(12,'Leave Encashment - While In Service Preceeding Year',2,11,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(13,'Leave Encashment - On Retirement',2,12,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(14,'Salary In Lieu Of Notice',2,13,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(15,'Bonus',2,14,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(16,'Gratuity',2,15,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(17,'Monthly Pension',2,16,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(18,'Commuted Pension',2,17,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(19,'Annuity From Employer',2,18,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(20,'Employer Contribution to P.F.',2,19,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(21,'Interest On Provident Fund Credited',2,20,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(22,'Retrenchment Compensation',2,21,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(23,'Remuneration For Extra Work',2,22,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(24,'Voluntary Payment',2,23,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(25,'Salary From UNO',2,24,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(26,'Salary To Foreign Technician',2,25,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(27,'Salary To Foreign Diplomat',2,26,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(28,'Payment On Voluntary Retirement/Separation',2,27,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(29,'Lump Sum Recd. From Unrecognized PF',2,28,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(30,'Professional Tax Paid By Employer',2,29,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(31,'Income Tax Paid By Employer',2,30,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(32,'Sum Recd. Under Keyman Policy & Bonus',2,31,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(33,'TOTAL SALARY',2,32,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(34,'ALLOWANCES',1,33,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(35,'House Rent Allowance',34,34,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(36,'City Compensatory Allowance',34,35,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(37,'Entertainment Allowance.',34,36,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(38,'Tiffin Allowance',34,37,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(39,'Fixed Medical Allowance',34,38,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(40,'Servant Allowance',34,39,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(41,'Allowance To High Court Judges',34,40,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(42,'Allowance From UNO',34,41,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(43,'Compensatory Allowance',34,42,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(44,'Travel Allowance',34,43,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(45,'Transfer Allowance',34,44,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(46,'Conveyance Allowance',34,45,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(47,'Helper For Duty Allowance',34,46,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(48,'Academic/Research/Professional Encouragement',34,47,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(49,'Uniform Allowance',34,48,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(50,'Special Compensatory/High Altitude/Snow Area',34,49,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(51,'Border Remote Locality/Difficult/ Disturb Area',34,50,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(52,'Tribal / Scheduled Area Allowance',34,51,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(53,'Duty Transportation Allowance',34,52,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(54,'Children Education Allowance',34,53,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(55,'Children Education Allowance - Hostel',34,54,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(56,'Compensatory Field Area Allowance',34,55,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(57,'Compensatory Modified  Field Area Allowance',34,56,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(58,'Counter-Insurgency Allowance - Armed Forces',34,57,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(59,'Conveyance/Transport Allowance Residence - Office',34,58,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(60,'Underground Allowance',34,59,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(61,'Lunch/ Dinner/ Refreshment Allowance',34,60,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(62,'High Altitude (Uncongenial Climate, Armed Forces)',34,61,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(63,'Special Compensatory High Active Field Area (Armed Forces)',34,62,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(64,'Island (Duty) Allowance (Armed Forces)',34,63,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(65,'Any Other Allowance',34,64,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(66,'TOTAL ALLOWANCES',34,65,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(67,'PERKS',1,66,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(68,'Rent Free Accomodation',67,67,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(69,'Accomodation In Hotel For Period Exceeding 15 Days',67,68,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(70,'Free Supply Of GasElectricity/Water',67,69,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(71,'Free Education',67,70,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(72,'Free Domestic Servants',67,71,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(73,'Interest Free Loan(Advanced)',67,72,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(74,'L.T.C. To Indian Citizens',67,73,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(75,'Medical Facilities (For Treatment In India)',67,74,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(76,'Medical Facilities (For Treatment Outside India)',67,75,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(77,'Use Of Moveble Assets',67,76,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(78,'Transfer Of Moveble Assets (Computer & Electronic Item)',67,77,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(79,'Transfer Of Moveble Assets (Car)',67,78,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(80,'Transfer Of Moveble Assets (Any Other)',67,79,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(81,'Employers Contribution to PF in excess of 12%',67,80,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(82,'PF Interest in excess of rate fixed by Central Govt',67,81,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(83,'Obligation Met By The Employer',67,82,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(84,'Any Other Perquisite',67,83,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(85,'TOTAL PERKS',67,84,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(86,'TOTAL GROSS SALARY',1,85,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(87,'LESS DEDUCTION',1,86,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(88,'Entertainment Allowance',87,87,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(89,'Professional Tax Deduction',87,88,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(90,'TOTAL LESS DEDUCTION',87,89,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(91,'TOTAL INCOME FROM SALARY',1,90,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(92,'OTHERS',NULL,91,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(93,'INCOME FROM OTHERS',92,92,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(94,'Income From House Property',93,93,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(95,'Business Income',93,94,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(96,'Income From Capital Gains',93,95,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(97,'Income From Other Sources',93,96,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(98,'Any Other Income',93,97,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(99,'OTHERS TOTAL',93,98,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(100,'GROSS TOTAL INCOME',NULL,99,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(101,'DEDUCTION',NULL,100,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(102,'LESS DEDUCTION UNDER CHAPTER VI A',101,101,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(103,'Deduction Under Section 80C',102,102,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(104,'Deduction Under Section 80CCC',102,103,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(105,'Deduction Under Section 80D',102,104,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(106,'Deduction Under Section 80DD',102,105,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(107,'Deduction Under Section 80DDB',102,106,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(108,'Deduction Under Section 80E',102,107,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(109,'Deduction Under Section 80G',102,108,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(110,'Deduction Under Section 80GG',102,109,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(111,'Deduction Under Section 80GGA',102,110,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(112,'Deduction Under Section 80GGC',102,111,1,1,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(113,'Deduction Under Section 80CCD',102,112,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(114,'Deduction Under Section 80CCF',102,113,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(115,'Deduction Under Section 80-IB',102,114,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(116,'Deduction Under Section 80-IC',102,115,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(117,'Deduction Under Section 80JJA',102,116,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(118,'Deduction Under Section 80O',102,117,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(119,'Deduction Under Section 80QQB',102,118,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(120,'Deduction Under Section 80R',102,119,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(121,'Deduction Under Section 80RR',102,120,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(122,'Deduction Under Section 80RRA',102,121,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(123,'Deduction Under Section 80RRB',102,122,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(124,'Deduction Under Section 80U',102,123,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(125,'LESS DEDUCTION UNDER CHAPTER VI A TOTAL',102,124,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(126,'TAXABLE INCOME',NULL,125,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(127,'INCOME TAX',NULL,126,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(128,'SURCHARGE',NULL,127,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(129,'EDUCATION CESS',NULL,128,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(130,'HIGHER EDUCATION CESS',NULL,129,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(131,'TAX INCLUDING SURCHARGE & EDUCATION CESS',NULL,130,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(132,'Rebate Under Section 89',NULL,131,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(133,'LESS REBATE UNDER SECTION 89/90/91',NULL,132,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(134,'TAX DUE',NULL,133,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(135,'LESS TAX DEPOSITED',NULL,134,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(136,'LESS TAX DEPOSITED GROUP',135,135,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(137,'Tax Deducted At Source',136,136,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(138,'Surcharge.',136,136,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(139,'Education Cess.',136,138,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(140,'Tax paid by the employer on behalf of the employee u/s 192(1A)on perquisite',136,139,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(144,'Tax paid by the previous employer',136,140,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(145,'LESS TAX DEPOSITED TOTAL',136,144,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(146,'TAX PAYABLE/REFUNDABLE',NULL,145,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(147,'REMARKS (BELOW)',NULL,146,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(148,'Deduction Under Section 80CCE',102,124,1,1,'','',1,0,0,3,3,0,0,0,1,1);";
		// This statement and the next two change user_master in a fixed order, because the foreign
		// key at index 7 needs the underUser column added at index 6.
		masterQuery[5] = "alter table user_master add column `isloggedin` tinyint(1) default '0';";
		masterQuery[6] = "alter table user_master add column `underUser` bigint(20) default NULL;";
		// Makes underUser refer to another row of the same table by serialId. Any non-null value
		// must therefore be an existing user's serialId, and the new column starts as NULL.
		masterQuery[7] = "alter table user_master add FOREIGN KEY (`underUser`) REFERENCES `user_master` (`serialId`);";
		// Links users to companies, one row per pairing, with an optional underUser. All three
		// foreign keys point to tables in the connection's own database, so company_master and
		// user_master must already exist there.
		masterQuery[8] = "CREATE TABLE `comp_user` ("
				+ " `id` int(11) NOT NULL auto_increment, "
				+ " `userId` bigint(20) default NULL,"
				+ " `compId` bigint(20) default NULL, "
				+ " `underUser` bigint(20) default NULL,"
				+ " PRIMARY KEY  (`id`),"
				+ " KEY `comp_user_ibfk_1` (`compId`), "
				+ " KEY `comp_user_ibfk_2` (`userId`), "
				+ " KEY `underUser` (`underUser`), "
				+ " CONSTRAINT `comp_user_ibfk_1` FOREIGN KEY (`compId`) REFERENCES `company_master` (`compId`), "
				+ " CONSTRAINT `comp_user_ibfk_2` FOREIGN KEY (`userId`) REFERENCES `user_master` (`serialId`), "
				+ " CONSTRAINT `comp_user_ibfk_3` FOREIGN KEY (`underUser`) REFERENCES `user_master` (`serialId`) "
				+ ");";
		// There is no WHERE clause, so every user_master row gets userType 'admin'.
		masterQuery[9] = "update user_master set userType='admin';";

		// Both rinrimaster columns get defaults, so existing rows receive 0 and an empty prefix
		// and no row is left without a value.
		compQuery[0] = "ALTER TABLE `dbName`.rinrimaster ADD COLUMN `certificateNo` int(11) default 0";
		compQuery[1] = "ALTER TABLE `dbName`.rinrimaster ADD COLUMN `certificateNoPrefix` varchar(25) default ''";
		// Indexes 2 to 11 come in pairs: drop a table's foreign key, then drop the compId column
		// it covered. MySQL refuses to drop a column still used by a foreign key, so each pair
		// must stay in this order.
		compQuery[2] = "ALTER TABLE `dbName`.deduction_rinri DROP FOREIGN KEY deduction_rinri_ibfk_1";
		compQuery[3] = "alter table `dbName`.deduction_rinri drop column compId";
		compQuery[4] = "ALTER TABLE `dbName`.employee_master DROP FOREIGN KEY employee_master_ibfk_1";
		compQuery[5] = "alter table `dbName`.employee_master drop column compId";
		compQuery[6] = "ALTER TABLE `dbName`.govt_non_rinri DROP FOREIGN KEY govt_non_rinri_ibfk_2";
		compQuery[7] = "alter table `dbName`.govt_non_rinri drop column compId";
		compQuery[8] = "ALTER TABLE `dbName`.rinrimaster DROP FOREIGN KEY rinrimaster_ibfk_1";
		compQuery[9] = "alter table `dbName`.rinrimaster drop column compId";
		compQuery[10] = "ALTER TABLE `dbName`.sal_challan DROP FOREIGN KEY sal_challan_ibfk_2";
		compQuery[11] = "alter table `dbName`.sal_challan drop column compId";
		// Removes bank_posting from each company database. It is not re-created by any statement
		// here.
		compQuery[12] = "drop table `dbName`.bank_posting";
		// Gives each company database its own bank_master. Its bankState key points to
		// state_master in the database named tdsmasternew, which is written out in full, so every
		// company copy refers to that same table.
		compQuery[13] = "CREATE TABLE `dbName`.bank_master ( `bankId` bigint(20) NOT NULL auto_increment,"
				+ " `branchCode` varchar(50) default NULL, `bankType` varchar(255) default NULL,"
				+ " `bankName` varchar(255) default NULL, `branch` varchar(255) default NULL,"
				+ " `bankAddress` varchar(255) default NULL, `bankCity` varchar(255) default NULL,"
				+ " `bankState` int(11) NOT NULL, `bankRegion` varchar(255) default NULL,"
				+ " `isValid` tinyint(4) default '1', PRIMARY KEY  (`bankId`),"
				+ " CONSTRAINT `bank_master_ibfk_1` FOREIGN KEY (`bankState`)"
				+ " REFERENCES `tdsmasternew`.`state_master` (`stateId`) )";
		// The target gets the current company name through dbName, but the unqualified source
		// resolves to the connection's default database. SELECT * fills columns by position, so
		// the source table needs the same column count and order as the table created just above.
		compQuery[14] = "insert into `dbName`.bank_master select * from bank_master";
		// Indexes 15 to 18 free the bankId constraint names, so that indexes 19 to 22 can
		// re-create them with the same names pointing at the per-company bank_master instead.
		compQuery[15] = "ALTER TABLE `dbName`.deduction_rinri DROP FOREIGN KEY deduction_rinri_ibfk_4";
		compQuery[16] = "ALTER TABLE `dbName`.employee_master DROP FOREIGN KEY employee_master_ibfk_3";
		compQuery[17] = "ALTER TABLE `dbName`.govt_non_rinri DROP FOREIGN KEY govt_non_rinri_ibfk_1";
		compQuery[18] = "ALTER TABLE `dbName`.sal_challan DROP FOREIGN KEY sal_challan_ibfk_1";
		// This must run after index 14 has copied the banks. InnoDB checks existing rows when a
		// foreign key is added, so any bankId missing from the new bank_master makes this
		// statement fail and leaves that table without the key.
		compQuery[19] = "ALTER TABLE `dbName`.deduction_rinri ADD CONSTRAINT deduction_rinri_ibfk_4 FOREIGN KEY(bankId) REFERENCES `dbName`.bank_master (bankId)";
		compQuery[20] = "ALTER TABLE `dbName`.employee_master ADD CONSTRAINT employee_master_ibfk_3 FOREIGN KEY(bankId) REFERENCES `dbName`.bank_master (bankId)";
		compQuery[21] = "ALTER TABLE `dbName`.govt_non_rinri ADD CONSTRAINT govt_non_rinri_ibfk_1 FOREIGN KEY(bankId) REFERENCES `dbName`.bank_master (bankId)";
		compQuery[22] = "ALTER TABLE `dbName`.sal_challan ADD CONSTRAINT sal_challan_ibfk_1 FOREIGN KEY(bankId) REFERENCES `dbName`.bank_master (bankId)";
		// Adds a nullable receiptNo, so existing rinrimaster rows get NULL.
		compQuery[23] = "ALTER TABLE `dbName`.rinrimaster ADD COLUMN `receiptNo` varchar(25) default NULL";
		// Same 18-column layout as sal_config_master in the master list, because the positional
		// insert at compQuery[28] relies on it.
		compQuery[24] = "CREATE TABLE `dbName`.salary_config_company("
				+ " `id` int(11) NOT NULL auto_increment, "
				+ " `headname` varchar(256) NOT NULL, `parentid` int(11) default NULL, `afterhead` int(11) default NULL,"
				+ "`clickable` tinyint(1) default NULL,"
				+ "`editable` tinyint(1) default NULL,"
				+ "`formtoopen` varchar(256) default NULL,"
				+ "`headalias` varchar(256) default NULL, "
				+ "`isadd` tinyint(1) default NULL,"
				+ "`monthauto` tinyint(1) default NULL, "
				+ "`alltaxable` tinyint(1) default NULL,"
				+ "`levels` int(11) default NULL,"
				+ "`addorless` tinyint(1) default NULL,"
				+ "`showbalance` tinyint(1) default NULL,"
				+ "`chkstate` tinyint(1) default NULL,"
				+ "`setoff` tinyint(1) default NULL,"
				+ "`carryforward` tinyint(1) default NULL, "
				+ "`ischecked` tinyint(1) default '0',"
				+ "PRIMARY KEY  (`id`))";
		// Holds salary heads per employee (empid) with amount and total. The empid foreign key
		// names employee_master without a database, so that table must already exist for the
		// create to succeed.
		compQuery[25] = "CREATE TABLE `dbName`.employeesalary ( `employeesalaryid` int(11) NOT NULL auto_increment, `id` int(11) NOT NULL, `empid` bigint(20) default NULL, `headname` varchar(256) NOT NULL,`parentid` int(11) default NULL,"
				+ " `amount` double default NULL,`total` double default NULL,`isadd` tinyint(1) default NULL,`alltaxable` tinyint(1) default NULL,`levels` int(11) default NULL, PRIMARY KEY  (`employeesalaryid`),"
				+ " KEY `empid` (`empid`), CONSTRAINT `employeesalary_ibfk_1` FOREIGN KEY (`empid`) REFERENCES `employee_master` (`empId`))";
		// Must run after compQuery[25], since the referenced employeesalary must exist first. ON
		// DELETE CASCADE removes these deduction rows when their employeesalary row is deleted.
		compQuery[26] = "CREATE TABLE `dbName`.employeesaldeduction (`id` int(11) NOT NULL auto_increment,`EmpId` int(11) default NULL,`employeeSalId` int(11) default NULL,`name` varchar(255) default NULL,`types` varchar(200) default NULL,"
				+ "`gross` double default NULL,`qualifying` double default NULL,`deductible` double default NULL,`relaxation` tinyint(1) default NULL, "
				+ "PRIMARY KEY  (`id`),  KEY `employeeSalId` (`employeeSalId`), CONSTRAINT `employeesaldeduction_ibfk_1` FOREIGN KEY (`employeeSalId`) REFERENCES `employeesalary` (`employeesalaryid`) ON DELETE CASCADE)";
		// Same dependency and cascade as the deduction table: it needs employeesalary to exist,
		// and deleting an employeesalary row also deletes its HRA rows.
		compQuery[27] = "CREATE TABLE `dbName`.employeesalhra (`id` int(11) NOT NULL auto_increment,`EmpId` int(11) default NULL,`employeeSalId` int(11) default NULL,`hrapaid` double default NULL,"
				+ "`rentpaid` double default NULL,`ismetrochecked` tinyint(1) default NULL,`compname` varchar(255) default NULL,`amountpaid` double default NULL,"
				+ "`excemptedamount` double default NULL,`taxableamount` double default NULL,PRIMARY KEY  (`id`),KEY `employeeSalId` (`employeeSalId`),CONSTRAINT `employeesalhra_ibfk_1` FOREIGN KEY (`employeeSalId`) REFERENCES `employeesalary` (`employeesalaryid`) ON DELETE CASCADE)";
		// Fills the company copy with ids 1 to 147, in the same tuple order as the master seed.
		// The same ids are skipped, and the afterhead chain is the same. Row 148 is left to
		// compQuery[32], so that it is not inserted twice.
		compQuery[28] = "INSERT INTO `dbName`.salary_config_company VALUES "
				+ "(1,'Income From Salary',NULL,1,0,0,'','',1,0,0,1,0,0,1,0,0,1),"
				+ "(2,'SALARY',1,1,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(3,'Basic Salary',2,2,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(4,'Dearness Allowance/Forming Part Of Salary',2,3,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(5,'Dearness Allowance/Pay Not Part Of Salary',2,4,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(6,'Fees And Commission As % Of Turnover',2,5,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(8,'Fees And Commission Otherwise',2,6,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(9,'Advance Salary',2,8,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(10,'Arrears of Salary',2,9,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(11,'Leave Encashment - While In Service',2,10,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(12,'Leave Encashment - While In Service Preceeding Year',2,11,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(13,'Leave Encashment - On Retirement',2,12,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(14,'Salary In Lieu Of Notice',2,13,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(15,'Bonus',2,14,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(16,'Gratuity',2,15,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(17,'Monthly Pension',2,16,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(18,'Commuted Pension',2,17,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(19,'Annuity From Employer',2,18,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(20,'Employer Contribution to P.F.',2,19,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(21,'Interest On Provident Fund Credited',2,20,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(22,'Retrenchment Compensation',2,21,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(23,'Remuneration For Extra Work',2,22,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(24,'Voluntary Payment',2,23,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(25,'Salary From UNO',2,24,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(26,'Salary To Foreign Technician',2,25,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(27,'Salary To Foreign Diplomat',2,26,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(28,'Payment On Voluntary Retirement/Separation',2,27,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(29,'Lump Sum Recd. From Unrecognized PF',2,28,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(30,'Professional Tax Paid By Employer',2,29,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(31,'Income Tax Paid By Employer',2,30,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(32,'Sum Recd. Under Keyman Policy & Bonus',2,31,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(33,'TOTAL SALARY',2,32,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(34,'ALLOWANCES',1,33,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(35,'House Rent Allowance',34,34,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(36,'City Compensatory Allowance',34,35,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(37,'Entertainment Allowance.',34,36,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(38,'Tiffin Allowance',34,37,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(39,'Fixed Medical Allowance',34,38,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(40,'Servant Allowance',34,39,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(41,'Allowance To High Court Judges',34,40,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(42,'Allowance From UNO',34,41,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(43,'Compensatory Allowance',34,42,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(44,'Travel Allowance',34,43,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(45,'Transfer Allowance',34,44,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(46,'Conveyance Allowance',34,45,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(47,'Helper For Duty Allowance',34,46,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(48,'Academic/Research/Professional Encouragement',34,47,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(49,'Uniform Allowance',34,48,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(50,'Special Compensatory/High Altitude/Snow Area',34,49,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(51,'Border Remote Locality/Difficult/ Disturb Area',34,50,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(52,'Tribal / Scheduled Area Allowance',34,51,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(53,'Duty Transportation Allowance',34,52,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(54,'Children Education Allowance',34,53,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(55,'Children Education Allowance - Hostel',34,54,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(56,'Compensatory Field Area Allowance',34,55,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(57,'Compensatory Modified  Field Area Allowance',34,56,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(58,'Counter-Insurgency Allowance - Armed Forces',34,57,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(59,'Conveyance/Transport Allowance Residence - Office',34,58,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(60,'Underground Allowance',34,59,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(61,'Lunch/ Dinner/ Refreshment Allowance',34,60,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(62,'High Altitude (Uncongenial Climate, Armed Forces)',34,61,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(63,'Special Compensatory High Active Field Area (Armed Forces)',34,62,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(64,'Island (Duty) Allowance (Armed Forces)',34,63,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(65,'Any Other Allowance',34,64,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(66,'TOTAL ALLOWANCES',34,65,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(67,'PERKS',1,66,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(68,'Rent Free Accomodation',67,67,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(69,'Accomodation In Hotel For Period Exceeding 15 Days',67,68,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(70,'Free Supply Of GasElectricity/Water',67,69,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(71,'Free Education',67,70,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(72,'Free Domestic Servants',67,71,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(73,'Interest Free Loan(Advanced)',67,72,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(74,'L.T.C. To Indian Citizens',67,73,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(75,'Medical Facilities (For Treatment In India)',67,74,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(76,'Medical Facilities (For Treatment Outside India)',67,75,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(77,'Use Of Moveble Assets',67,76,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(78,'Transfer Of Moveble Assets (Computer & Electronic Item)',67,77,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(79,'Transfer Of Moveble Assets (Car)',67,78,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(80,'Transfer Of Moveble Assets (Any Other)',67,79,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(81,'Employers Contribution to PF in excess of 12%',67,80,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(82,'PF Interest in excess of rate fixed by Central Govt',67,81,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(83,'Obligation Met By The Employer',67,82,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(84,'Any Other Perquisite',67,83,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(85,'TOTAL PERKS',67,84,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(86,'TOTAL GROSS SALARY',1,85,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(87,'LESS DEDUCTION',1,86,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(88,'Entertainment Allowance',87,87,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(89,'Professional Tax Deduction',87,88,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(90,'TOTAL LESS DEDUCTION',87,89,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(91,'TOTAL INCOME FROM SALARY',1,90,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(92,'OTHERS',NULL,91,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(93,'INCOME FROM OTHERS',92,92,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(94,'Income From House Property',93,93,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(95,'Business Income',93,94,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(96,'Income From Capital Gains',93,95,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(97,'Income From Other Sources',93,96,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(98,'Any Other Income',93,97,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(99,'OTHERS TOTAL',93,98,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(100,'GROSS TOTAL INCOME',NULL,99,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(101,'DEDUCTION',NULL,100,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(102,'LESS DEDUCTION UNDER CHAPTER VI A',101,101,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(103,'Deduction Under Section 80C',102,102,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(104,'Deduction Under Section 80CCC',102,103,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(105,'Deduction Under Section 80D',102,104,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(106,'Deduction Under Section 80DD',102,105,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(107,'Deduction Under Section 80DDB',102,106,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(108,'Deduction Under Section 80E',102,107,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(109,'Deduction Under Section 80G',102,108,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(110,'Deduction Under Section 80GG',102,109,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(111,'Deduction Under Section 80GGA',102,110,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(112,'Deduction Under Section 80GGC',102,111,1,1,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(113,'Deduction Under Section 80CCD',102,112,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(114,'Deduction Under Section 80CCF',102,113,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(115,'Deduction Under Section 80-IB',102,114,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(116,'Deduction Under Section 80-IC',102,115,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(117,'Deduction Under Section 80JJA',102,116,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(118,'Deduction Under Section 80O',102,117,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(119,'Deduction Under Section 80QQB',102,118,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(120,'Deduction Under Section 80R',102,119,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(121,'Deduction Under Section 80RR',102,120,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(122,'Deduction Under Section 80RRA',102,121,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(123,'Deduction Under Section 80RRB',102,122,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(124,'Deduction Under Section 80U',102,123,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(125,'LESS DEDUCTION UNDER CHAPTER VI A TOTAL',102,124,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(126,'TAXABLE INCOME',NULL,125,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(127,'INCOME TAX',NULL,126,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(128,'SURCHARGE',NULL,127,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(129,'EDUCATION CESS',NULL,128,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(130,'HIGHER EDUCATION CESS',NULL,129,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(131,'TAX INCLUDING SURCHARGE & EDUCATION CESS',NULL,130,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(132,'Rebate Under Section 89',NULL,131,1,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(133,'LESS REBATE UNDER SECTION 89/90/91',NULL,132,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(134,'TAX DUE',NULL,133,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(135,'LESS TAX DEPOSITED',NULL,134,0,0,'','',1,0,0,1,0,0,0,0,0,1),"
				+ "(136,'LESS TAX DEPOSITED GROUP',135,135,0,0,'','',1,0,0,2,0,0,0,0,0,1),"
				+ "(137,'Tax Deducted At Source',136,136,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(138,'Surcharge.',136,136,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(139,'Education Cess.',136,138,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(140,'Tax paid by the employer on behalf of the employee u/s 192(1A)on perquisite',136,139,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(144,'Tax paid by the previous employer',136,140,0,0,'','',1,0,0,3,0,0,0,0,0,1),"
				+ "(145,'LESS TAX DEPOSITED TOTAL',136,144,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(146,'TAX PAYABLE/REFUNDABLE',NULL,145,0,0,'','',1,0,0,4,0,0,0,0,0,1),"
				+ "(147,'REMARKS (BELOW)',NULL,146,0,0,'','',1,0,0,4,0,0,0,0,0,1);";
		// The AFTER clause only sets the column's position, but it still needs isSeniorCitizen to
		// exist. If it does not, the statement fails and is printed, and the new column is not
		// added in that database.
		compQuery[29] = "alter table `dbName`.employee_master add column isSuperSeniorCitizen Boolean default false after isSeniorCitizen";
		// After this, row 125 follows row 148, which is inserted below after row 124.
		compQuery[30] = "update `dbName`.salary_config_company set afterhead=148 where id=125";
		// Adds a nullable afterhead to employeesalary right after parentid. Existing rows get
		// NULL.
		compQuery[31] = "alter table `dbName`.employeesalary add column afterhead int after parentid";
		// Row 148 sits under parent 102 with afterhead 124. With compQuery[30] the chain becomes
		// 124, then 148, then 125. The update at [30] runs first but touches only id 125, and no
		// key ties afterhead to an existing id, so that order works. On a rerun, the duplicate id
		// 148 fails and is only printed.
		compQuery[32] = "INSERT INTO `dbName`.salary_config_company VALUES (148,'Deduction Under Section 80CCE',102,124,1,1,'','',1,0,0,3,3,0,0,0,1,0);";
		// The trailing semicolon is part of the statement text sent as one statement. The column
		// lands just after employeeSalId.
		compQuery[33] = "alter table `dbName`.employeesalhra add column types varchar(255) after employeeSalId;";

		// Both methods use this one connection. If it came back null, each method's
		// createStatement would throw, the outer catch would print the error, and the null check
		// below would skip the close.
		Connection con = new DBConnect().getMasterConnection();
		AlterTable alterTable = new AlterTable();
		// The master list runs first, on the connection's own database. changeMasterTable closes
		// stmt when it finishes, and changeCompanyTable creates a new one before using it.
		alterTable.changeMasterTable(con, masterQuery);
		alterTable.changeCompanyTable(con, compQuery);
		// Neither method closes the connection, so main does so once both have returned. A failed
		// close is printed and the program ends normally.
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
