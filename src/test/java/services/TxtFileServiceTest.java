/*
 * Generates the quarterly TDS text returns (RI, NRI, TCS and salary) into a temporary file and
 * checks the caret-separated records line by line. Each test empties the return tables, inserts
 * banks, deposits or challans, deductees and salary heads, then calls generate, which fixes
 * financial year 2012-2013 and company 1. Records appear in order: file header, batch header, then
 * each challan with its deductee rows, and in a Q4 salary return, salary rows with their sub-rows.
 * A data error must fail the whole call.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import bean.FinancialYear;
import common.ContextTest;

public class TxtFileServiceTest extends ContextTest {

	@Autowired
	private TxtFileService txtFileService;

	/**
	 * Empties the six tables feeding the returns, so only rows inserted by the test reach the
	 * file. The session is opened after the deletes.
	 */
	@Before
	public void clearReturns() {
		for (String table : new String[] { "sal_emp_challan", "sal_challan", "employeesalary", "employee_master", "deduction_rinri", "govt_non_rinri" }) {
			jdbc.update("delete from " + table);
		}
		openSessionInView();
	}

	/**
	 * Writes the return for company 1 with the date "15/07/2012", reads it back as UTF-8, and
	 * deletes the file. Splitting on CRLF gives one element per record, and split drops a trailing
	 * empty element.
	 */
	private List<String> generate(String type, String quarter) throws Exception {
		FinancialYear year = new FinancialYear();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		year.setYear("2012-2013");
		year.setValidFrom(format.parse("2012-04-01"));
		year.setValidTo(format.parse("2013-03-31"));
		File file = File.createTempFile("return", ".txt");
		txtFileService.generateTxtReport(type, 1L, year, quarter, "15/07/2012", file.getPath());
		String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
		file.delete();
		return Arrays.asList(text.split("\r\n"));
	}

	/**
	 * The branch code '0510002' is the same one written on every deposit and challan.
	 */
	private long bank() {
		return insert("insert into bank_master (bankName, branchCode, bankState) values ('Return Bank', '0510002', 19)");
	}

	/**
	 * Every deposit is in period Q1 with voucher V and deposit date 2012-06-07, and its education
	 * amount is 3, so totalAmt is tds + 3.
	 */
	private long deposit(String type, long bankId, int nopId, String scrollNo, double tds) {
		return insert("insert into govt_non_rinri (nopId, bankId, type, period, scrollNo, voucherNo, branchCode, depositDate, tdsAmt, eduAmt, totalAmt)"
				+ " values (" + nopId + ", " + bankId + ", '" + type + "', 'Q1', '" + scrollNo + "', 'V', '0510002', '2012-06-07', " + tds + ", 3, " + (tds + 3) + ")");
	}

	/**
	 * Every deductee has rate 1, amount 10000, edu 1, purchase 25000, payment 2012-05-02 and
	 * deduction 2012-05-03. The tds varies per call.
	 */
	private void deduction(String type, long govtNonId, int nopId, String name, double tds) {
		long custId = insert("insert into rinrimaster (custName, panNo, companyTypeId, type) values ('" + name + "', 'AAAPP1234A', 1, '" + type + "')");
		insert("insert into deduction_rinri (custId, nopId, govtNonId, type, period, rate, amount, tdsAmt, eduAmt, purchaseAmt, paymentDate,"
				+ " deductionDate, grossingUp, remarks) values (" + custId + ", " + nopId + ", " + govtNonId + ", '" + type + "', 'Q1', 1, 10000, "
				+ tds + ", 1, 25000, '2012-05-02', '2012-05-03', 1, 'a')");
	}

	@Test
	public void theRIReturnHasAChallanRowPerDepositWithItsDeducteeRows() throws Exception {
		long bankId = bank();
		long first = deposit("RI", bankId, 1, "101", 200);
		long second = deposit("RI", bankId, 2, "102", 50.5);
		deduction("RI", first, 1, "Alpha", 120);
		deduction("RI", first, 1, "Beta", 80);
		deduction("RI", second, 2, "Gamma", 50.5);
		deposit("NRI", bankId, 11, "901", 999);
		// Seven lines: the file header, the batch header, deposit 101 with two deductees, and
		// deposit 102 with one. The NRI deposit stays out of the RI return.
		List<String> lines = generate("RI", "Q1");
		assertEquals(7, lines.size());
		// Each record starts with its running line number. The given date 15/07/2012 appears as
		// 15072012.
		assertEquals("1^FH^NS1^R^15072012^1^D^MUMD12345E^1^PSSeTDS^^^^^^^^^", lines.get(0));
		// Form 26Q, with 201314 and 201213 derived from year 2012-2013, quarter Q1 and the seeded
		// company's details. The total 256.50 is (200 + 3) + (50.5 + 3).
		assertEquals("2^BH^1^2^26Q^^^^^^^^MUMD12345E^^AAACD1234F^201314^201213^Q1^Demo Traders Pvt Ltd^Head Office^12^Shanti Bhavan^MG Road^Fort"
				+ "^Mumbai^19^400001^accounts@example.com^022^22001234^N^K^R K Sharma^Director^12^Shanti Bhavan^MG Road^Fort^Mumbai^19^400001"
				+ "^rk@example.com^9820012345^022^22001234^N^256.50^^^^N^^^^^^^^^^^", lines.get(1));
		// Deposit 101 has 2 deductees and nopId 1 maps to 94C. Its own tds 200.00 + edu 3.00 =
		// 203.00. The deductees add up to 202.00 = (120 + 1) + (80 + 1), split as 200.00 tds and
		// 2.00 edu.
		assertEquals("3^CD^1^1^2^N^^^^^^101^^V^^0510002^^07062012^^^94C^200.00^0.00^3.00^0.00^0.00^203.00^^202.00^200.00^0.00^2.00^202.00^0.00^0.00^0^N^^",
				lines.get(2));
		// Deductee rows carry the batch, challan and deductee numbers, then the tds 120.00 + edu
		// 1.00 = 121.00, amount 10000.00, both dates and rate 1.0000.
		assertEquals("4^DD^1^1^1^O^^1^^AAAPP1234A^^^Alpha^120.00^0.00^1.00^121.00^^121.00^^^10000.00^02052012^03052012^^1.0000^^N^^A^^^",
				lines.get(3));
		assertEquals("5^DD^1^1^2^O^^1^^AAAPP1234A^^^Beta^80.00^0.00^1.00^81.00^^81.00^^^10000.00^02052012^03052012^^1.0000^^N^^A^^^", lines.get(4));
		// nopId 2 maps to 94J. The deposit's tds of 50.5 is written as 51.00 with total 54.00 from
		// 53.5, while the deductee sums keep 50.50 and 51.50.
		assertEquals("6^CD^1^2^1^N^^^^^^102^^V^^0510002^^07062012^^^94J^51.00^0.00^3.00^0.00^0.00^54.00^^51.50^50.50^0.00^1.00^51.50^0.00^0.00^0^N^^",
				lines.get(5));
		// The -1 limit keeps empty fields, so index 12 is the deductee name field.
		assertEquals("Gamma", lines.get(6).split("\\^", -1)[12]);
	}

	@Test
	public void nriAndTcsReturnsWriteTheirOwnFormsAndFields() throws Exception {
		long bankId = bank();
		deduction("NRI", deposit("NRI", bankId, 11, "201", 100), 11, "Overseas", 100);
		List<String> nri = generate("NRI", "Q1");
		// The NRI return uses NS1 and form 27Q, and its deductee row gains a Y flag after the
		// rate.
		assertEquals("NS1", nri.get(0).split("\\^")[2]);
		assertEquals("27Q", nri.get(1).split("\\^")[4]);
		assertEquals("^^^10000.00^02052012^03052012^^1.0000^Y^N^^A^^^", nri.get(3).substring(nri.get(3).indexOf("^^^10000.00")));

		deduction("TCS", deposit("TCS", bankId, 21, "301", 100), 21, "Buyer", 100);
		List<String> tcs = generate("TCS", "Q1");
		// The TCS return uses TC1 and form 27EQ, and its deductee row starts this tail with the
		// purchase amount 25000.00.
		assertEquals("TC1", tcs.get(0).split("\\^")[2]);
		assertEquals("27EQ", tcs.get(1).split("\\^")[4]);
		assertEquals("^25000.00^10000.00^02052012^03052012^^1.0000^^N^^A^^^", tcs.get(3).substring(tcs.get(3).indexOf("^25000.00")));
		assertEquals(4, tcs.size());
	}

	/**
	 * doj and dol are SQL literals as passed: a quoted date or null.
	 */
	private long employee(String name, String sex, String doj, String dol) {
		return insert("insert into employee_master (empName, panNo, sex, doj, dol, isSeniorCitizen) values ('" + name + "', 'ABCPE1234F', '"
				+ sex + "', " + doj + ", " + dol + ", 0)");
	}

	/** head, parent head, level, amount, total: one employeesalary row each. */
	private void salary(long empId, double[][] rows) {
		for (double[] row : rows) {
			jdbc.update("insert into employeesalary (id, empid, headname, parentid, levels, amount, total) values (?, ?, 'head', ?, ?, ?, ?)",
					(int) row[0], empId, (int) row[1], (int) row[2], row[3], row[4]);
		}
	}

	/**
	 * Challans are of type SAL, and depositAmt is tds + edu, for example 10000 + 300 = 10300.
	 */
	private long salChallan(long bankId, String challanNo, String quarter, String date, double tds, double edu) {
		return insert("insert into sal_challan (bankId, challanNo, branchCode, quarter, depositDate, tdsAmt, eduAmt, depositAmt, type) values ("
				+ bankId + ", '" + challanNo + "', '0510002', '" + quarter + "', '" + date + "', " + tds + ", " + edu + ", " + (tds + edu) + ", 'SAL')");
	}

	/**
	 * Every payment row has amtPaid 40000 and payment date 2012-12-31.
	 */
	private void paid(long salChallanId, long empId, double tds, double edu) {
		insert("insert into sal_emp_challan (salChallanId, empId, tds, edu, amtPaid, dateOfPayment) values (" + salChallanId + ", " + empId + ", "
				+ tds + ", " + edu + ", 40000, '2012-12-31')");
	}

	@Test
	public void theQ4SalaryReturnAddsASalaryRowPerEmployeeWithItsDeductionRows() throws Exception {
		long bankId = bank();
		long first = employee("Ram", "M", "'2010-01-01'", "null");
		long second = employee("Sita", "F", "'2012-06-01'", "'2013-01-31'");
		salary(first, new double[][] { { 86, 1, 4, 0, 500000 }, { 89, 87, 3, 2400, 0 }, { 90, 87, 4, 0, 2400 }, { 91, 1, 4, 0, 497600 },
				{ 99, 93, 4, 0, 0 }, { 100, 0, 4, 0, 497600 }, { 103, 102, 3, 100000, 0 }, { 109, 102, 3, 5000, 0 }, { 114, 102, 3, 20000, 0 },
				{ 125, 102, 4, 0, 125000 }, { 126, 0, 4, 0, 372600 }, { 127, 0, 4, 0, 17260 }, { 128, 0, 4, 0, 0 }, { 129, 0, 4, 0, 345.2 },
				{ 130, 0, 4, 0, 172.6 }, { 133, 0, 4, 0, 0 }, { 134, 0, 4, 0, 17777.8 }, { 145, 136, 4, 0, 17777.8 }, { 146, 0, 4, 0, 0 } });
		salary(second, new double[][] { { 86, 1, 4, 0, 200000 }, { 90, 87, 4, 0, 0 }, { 100, 0, 4, 0, 200000 }, { 109, 102, 3, 5000, 0 }, { 125, 102, 4, 0, 0 } });
		long january = salChallan(bankId, "S1", "Q4", "2013-01-07", 10000, 300);
		paid(january, first, 6000, 180);
		paid(january, second, 4000, 120);
		paid(salChallan(bankId, "S2", "Q4", "2013-02-07", 5000, 150), first, 5000, 150);
		salChallan(bankId, "S0", "Q3", "2012-10-07", 1000, 30);

		List<String> lines = generate("SAL", "Q4");
		// The 13 lines are the headers, challan S1 with two deductees, challan S2 with one, Ram's
		// salary row with one S16 and three C6A rows, and Sita's salary row. The Q3 challan S0 is
		// left out.
		assertEquals(13, lines.size());
		assertEquals("1^FH^SL1^R^15072012^1^D^MUMD12345E^1^PSSeTDS^^^^^^^^^", lines.get(0));
		String[] batch = lines.get(1).split("\\^", -1);
		// The batch counts 2 challans on form 24Q, with total 15450 = 10300 + 5150, and 2 salary
		// rows. The gross 697600 = 497600 + 200000 comes from each employee's head 100.
		assertEquals(Arrays.asList("2", "24Q", "15450.00", "2", "697600.00"), Arrays.asList(batch[3], batch[4], batch[46], batch[48], batch[49]));
		assertEquals("3^CD^1^1^2^N^^^^^^S1^^^^0510002^^07012013^^^92B^10000.00^0.00^300.00^0.00^0.00^10300.00^^10300.00^10000.00^0.00^300.00"
				+ "^10300.00^0.00^0.00^0^N^^", lines.get(2));
		assertEquals("6^CD^1^2^1", lines.get(5).substring(0, 10));
		// Ram joined before the year and has no leaving date, so his period is the whole year.
		// 2400 is deducted under S16, and his three C6A rows total 125000. Surcharge and education
		// add to 517.80 = 345.2 + 172.6.
		assertEquals("8^SD^1^1^A^^ABCPE1234F^^Ram^G^01042012^31032013^500000.00^^1^2400.00^497600.00^0.00^497600.00^^3^125000.00^372600.00"
				+ "^17260.00^0.00^517.80^0.00^17777.80^17777.80^0.00^^^^", lines.get(7));
		// Head 89, level 3 under parent 87, becomes section 16(iii) with its amount 2400.
		assertEquals("9^S16^1^1^1^16(iii)^2400.00^", lines.get(8));
		// The C6A rows come out as 80CCE (head 103), 80CCF (head 114) and OTHERS (head 109), not
		// in head-id order.
		assertEquals(Arrays.asList("10^C6A^1^1^1^80CCE^100000.00^", "11^C6A^1^1^2^80CCF^20000.00^", "12^C6A^1^1^3^OTHERS^5000.00^"),
				lines.subList(9, 12));
		// Sita's F is written as W, and her period runs from her joining date to her leaving date.
		// She has no S16 or C6A rows after her record.
		assertEquals("13^SD^1^2^A^^ABCPE1234F^^Sita^W^01062012^31012013^200000.00^^0^0.00^200000.00^^0^0.00^^^^", lines.get(12));
	}

	@Test
	public void aSalaryReturnOfAnotherQuarterHasNoSalaryRows() throws Exception {
		long empId = employee("Ram", "M", "'2010-01-01'", "null");
		salary(empId, new double[][] { { 100, 0, 4, 0, 497600 } });
		paid(salChallan(bank(), "S5", "Q1", "2012-05-07", 100, 3), empId, 100, 3);
		List<String> lines = generate("SAL", "Q1");
		// In a Q1 salary return, four lines with no salary rows: one challan of 103.00, and a
		// salary count and gross of 0 and 0.00.
		assertEquals(4, lines.size());
		String[] batch = lines.get(1).split("\\^", -1);
		assertEquals(Arrays.asList("1", "103.00", "0", "0.00"), Arrays.asList(batch[3], batch[46], batch[48], batch[49]));
		assertEquals("4^DD^1^1^1", lines.get(3).substring(0, 10));
	}

	@Test
	public void anS16RowOfAnotherHeadLeavesItsSectionEmpty() throws Exception {
		salary(employee("Ram", "M", "'2010-01-01'", "null"), new double[][] { { 90, 87, 4, 0, 100 }, { 150, 87, 3, 100, 0 } });
		// An S16 sub-row under a head other than 89 keeps its amount but leaves the section name
		// empty. With no challan it is the fourth line.
		assertEquals("4^S16^1^1^1^^100.00^", generate("SAL", "Q4").get(3));
	}

	@Test
	public void aDataErrorFailsTheReturnInsteadOfWritingPartOfIt() throws Exception {
		// The employee's null joining date and the deposit's null nopId each make generation throw
		// a RuntimeException. The fail message names the type that did not throw.
		salary(employee("Ram", "M", "null", "null"), new double[][] { { 100, 0, 4, 0, 1000 } });
		deposit("RI", bank(), 1, "101", 200);
		jdbc.update("update govt_non_rinri set nopId = null");
		for (String[] typeAndQuarter : new String[][] { { "SAL", "Q4" }, { "RI", "Q1" } }) {
			try {
				generate(typeAndQuarter[0], typeAndQuarter[1]);
				fail(typeAndQuarter[0]);
			} catch (RuntimeException e) {
			}
		}
	}
}
