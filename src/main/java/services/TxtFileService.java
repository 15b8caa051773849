/*
 * Builds a caret-separated quarterly return for one company and writes it to a text file.
 * generateTxtReport chooses the salary builders when the type is SAL and the challan-party
 * builders for any other type. It writes a file header, then a batch header, then challan (CD)
 * rows, each followed by its deductee (DD) rows; for SAL in Q4 it adds per-employee SD rows with
 * their S16 and C6A sub-rows. The first field of every record is its line number: 1 and 2 for the
 * headers, then counting on from 3. getSalChallanDetail leaves the next free number in salLineNo
 * and getSalaryDetail starts from it, so the challan rows must be built first.
 */
package services;

import bean.CompanyMaster;
import bean.EmployeeMaster;
import bean.EmployeeSalaryBean;
import bean.FinancialYear;
import bean.GovtNon;
import bean.RINRIMaster;
import bean.SalChallan;

import common.MyUtility;

import dao.CompanyDAO;
import dao.EmployeeSalaryDAO;
import dao.GovtNonDAO;
import dao.RINRIDeductionDAO;
import dao.SalChallanDAO;
import dao.SalEmpChallanDAO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Besides the injected DAOs and the shared formatters, the only mutable state is salLineNo, which
 * carries line numbering from the salary challan rows to the salary rows; one instance keeps that
 * value between runs until getSalChallanDetail sets it again.
 */
public class TxtFileService {

	@Autowired
	private GovtNonDAO govtNonDAO;

	/**
	 * @param govtNonDAO
	 *            the govtNonDAO to set
	 */
	public void setGovtNonDAO(GovtNonDAO govtNonDAO) {
		this.govtNonDAO = govtNonDAO;
	}

	@Autowired
	private RINRIDeductionDAO rinriDeductionDAO;

	@Autowired
	private CompanyDAO companyDAO;

	@Autowired
	private SalChallanDAO salChallanDAO;

	@Autowired
	private SalEmpChallanDAO salEmpChallanDAO;

	public void setCompanyDAO(CompanyDAO companyDAO) {
		this.companyDAO = companyDAO;
	}

	public void setSalChallanDAO(SalChallanDAO salChallanDAO) {
		this.salChallanDAO = salChallanDAO;
	}

	public void setSalEmpChallanDAO(SalEmpChallanDAO salEmpChallanDAO) {
		this.salEmpChallanDAO = salEmpChallanDAO;
	}

	public void setRinriDeductionDAO(RINRIDeductionDAO rinriDeductionDAO) {
		this.rinriDeductionDAO = rinriDeductionDAO;
	}

	/**
	 * @param employeeSalaryDAO
	 *            the employeeSalaryDAO to set
	 */
	public void setEmployeeSalaryDAO(EmployeeSalaryDAO employeeSalaryDAO) {
		this.employeeSalaryDAO = employeeSalaryDAO;
	}

	@Autowired
	private EmployeeSalaryDAO employeeSalaryDAO;

	/**
	 * Two-decimal format used for every money field, with no grouping separators: 1234.5 becomes
	 * 1234.50 and 0 becomes 0.00; longer fractions are rounded by DecimalFormat's default
	 * half-even mode.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	/**
	 * Four-decimal format used for a single deductee column in getChallanDetail; for example 10.0
	 * is written as 10.0000.
	 */
	private DecimalFormat decimalFormat4Pre = new DecimalFormat("#0.0000");
	/**
	 * Eight digits with no separators: two for the day, two for the month, four for the year; the
	 * same instance is shared by every builder in this class.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");

	/**
	 * Writes the whole return to filePath, replacing any existing file. Records appear in this
	 * order: file header on line 1, batch header on line 2, challan and deductee rows from line 3,
	 * then salary rows only for SAL in Q4. type and quarter must be non-null. I/O and data errors
	 * are printed and thrown on; an I/O error may leave a partial file. Otherwise it returns null.
	 */
	public String generateTxtReport(String type, Long compId, FinancialYear financialYear, String quarter,
			String slctDate, String filePath) {

		// The result is used without a null check by the header builders and, on the SAL path, by
		// the deductor-category tests in the challan rows.
		CompanyMaster company = companyDAO.findById(compId, false, false);

		// The three arrays run in parallel: position 0 pairs the filter name typeFilter with the
		// parameter paramValue, which is set to the return type.
		String filterName[] = { "typeFilter" };
		String paramName[] = { "paramValue" };
		String paramValue[] = { type };

		// The GovtNon and RINRI deduction DAOs get the same filter before any query runs; if
		// applying it throws, the stack trace is printed and the report is still built.
		try {
			this.govtNonDAO.applyFilterOn(filterName, paramName, paramValue);
			this.rinriDeductionDAO.applyFilterOn(filterName, paramName, paramValue);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// FileWriter creates the file or truncates an existing one as soon as it opens, and it
		// writes in the platform default charset.
		File file = new File(filePath);
		Writer writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(file));
			String fileHeader = null;
			String batchHeader = null;
			String challDetail = null;
			String salDetail = null;
			// Only SAL, in any case, takes the salary builders; RI, NRI, TCS and any other value
			// go to getFileHeader, getBatchHeader and getChallanDetail.
			if (type.equalsIgnoreCase("SAL")) {
				fileHeader = this.getSalFileHeader(type, company, slctDate);
				batchHeader = this.getSalBatchHeader(type, company, financialYear, quarter);
				// This call must come before getSalaryDetail because it stores the next line
				// number in salLineNo; reversing the calls would number the SD rows from a value
				// left by an earlier run.
				challDetail = this.getSalChallanDetail(company, quarter, type);
				// salDetail stays null unless the quarter is exactly Q4; this test is
				// case-sensitive, while getSalBatchHeader tests for Q4 ignoring case.
				if (quarter.equals("Q4")) {
					salDetail = this.getSalaryDetail(company, quarter, type, financialYear);
				}
			} else {
				System.out.println("In headerrrrrrrrrrrrrrrrr");
				fileHeader = this.getFileHeader(type, company, slctDate);
				batchHeader = this.getBatchHeader(type, company, financialYear, quarter);
				challDetail = this.getChallanDetail(quarter, type);
			}
			// The file header is written with no leading line break and every later record starts
			// with CR LF, so records are separated by CR LF and the file ends without a line
			// break.
			writer.write(fileHeader);
			writer.write("\r\n" + batchHeader);
			writer.write(challDetail);
			System.out.println("writerwriterwriterwriter:: " + salDetail);
			// Repeats the SAL and Q4 test used when building, so salDetail is only written when it
			// holds text; writing the null it otherwise holds would throw.
			if (quarter.equals("Q4") && type.equalsIgnoreCase("SAL")) {
				writer.write(salDetail);
			}
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception after printing; the finally
			// block still flushes and closes whatever was already written.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// A failure while flushing or closing is only printed, so the caller does not see it.
			if (writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The return value carries nothing; the result exists only in the file at filePath.
		return null;
	}

	/**
	 * Builds the 19-field FH record for the salary path: line number 1, FH, SL1 and R, a date,
	 * then fixed values, the TAN, and eight trailing empty fields.
	 */
	public String getSalFileHeader(String type, CompanyMaster company, String slctDate) {

		String fileTypeSALL = "FH";
		String seqNumberSALL = "SL1";
		String seqNumber = "R";
		String defaultOne = "1";
		String schemaCodeD = "D";
		String schemaVer = "1";
		String deductorCode = "PSSeTDS";
		String extractionDate = "";
		StringBuffer buffer = new StringBuffer();
		buffer.append(defaultOne);
		buffer.append("^");
		buffer.append(fileTypeSALL);
		buffer.append("^");
		buffer.append(seqNumberSALL);
		buffer.append("^");
		buffer.append(seqNumber);
		buffer.append("^");
		// A non-empty slctDate is passed to MyUtility.getFormatDate; null or empty input writes
		// the current date in ddMMyyyy form instead.
		if (slctDate != null && !slctDate.equalsIgnoreCase("")) {
			buffer.append(MyUtility.getFormatDate(slctDate));
		} else {
			buffer.append(MyUtility.getCurrentDate("ddMMyyyy"));
		}
		buffer.append("^");
		buffer.append(defaultOne);
		buffer.append("^");
		buffer.append(schemaCodeD);
		buffer.append("^");
		// The TAN is upper-cased, and a null TAN gives an empty field rather than the text null.
		buffer.append((company.getTanNo() == null ? "" : company.getTanNo().toUpperCase()));
		buffer.append("^");
		buffer.append(schemaVer);
		buffer.append("^");
		buffer.append(deductorCode);
		buffer.append("^");
		buffer.append(extractionDate);
		buffer.append("^");
		// These eight empty fields close the record, giving 19 fields joined by 18 carets with no
		// trailing caret.
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");

		return buffer.toString();
	}

	/**
	 * Builds the BH record for the salary (24Q) path: line number 2, the challan count, TAN, PAN,
	 * two year fields, deductor and responsible-person details, the deposit total and, only for
	 * Q4, the employee count and gross total.
	 */
	public String getSalBatchHeader(String type, CompanyMaster company, FinancialYear financialYear, String quarter) {
		StringBuffer buffer = new StringBuffer();
		// Worked example: for a year string such as 2023-2024, characters 0-3 give 2023 and
		// characters 7-8 give 24, so financeYear is 202324 and the field before it is 202324 + 101
		// = 202425. A string shorter than 9 characters makes substring throw, and non-digits make
		// parseInt throw.
		int financeYear = Integer
				.parseInt(financialYear.getYear().substring(0, 4) + financialYear.getYear().substring(7, 9));
		System.out.println("financeYearfinanceYearfinanceYearfinanceYearfinanceYearfinanceYearfinanceYear:: "
				+ financeYear);
		// The count is taken over SalChallan rows with this quarter; the deposit sum below uses
		// the same quarter test, so both fields cover the same challans.
		Criterion challnCriterion = Restrictions.eq("quarter", quarter);
		buffer.append("2");
		buffer.append("^");
		buffer.append("BH");
		buffer.append("^");
		buffer.append("1");
		buffer.append("^");
		buffer.append(this.salChallanDAO.getRowCount(challnCriterion));
		buffer.append("^");
		buffer.append("24Q");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append(company.getTanNo() == null ? "" : company.getTanNo().toUpperCase());
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append((company.getPanNo() == null ? "" : company.getPanNo().toUpperCase()));
		buffer.append("^");
		// The derived value (financeYear + 101) comes first, and the parsed value itself comes in
		// the next field.
		buffer.append(financeYear + 101);
		buffer.append("^");
		buffer.append(financeYear);
		buffer.append("^");
		buffer.append(quarter);
		buffer.append("^");
		// Name, address and contact fields are appended without null checks; StringBuffer writes
		// an unset object value as the text null.
		buffer.append(company.getCompName());
		buffer.append("^");
		buffer.append(company.getDeductorBranch());
		buffer.append("^");
		buffer.append(company.getFlat());
		buffer.append("^");
		buffer.append(company.getPremises());
		buffer.append("^");
		buffer.append(company.getRoad());
		buffer.append("^");
		buffer.append(company.getArea());
		buffer.append("^");
		buffer.append(company.getCity());
		buffer.append("^");
		// getState() here and getAuthState() further down are dereferenced directly, so both must
		// be set or a NullPointerException ends the report.
		buffer.append(company.getState().getStateId());
		buffer.append("^");
		buffer.append(company.getPin());
		buffer.append("^");
		buffer.append(company.getEmail() == null ? "" : company.getEmail().toLowerCase());
		buffer.append("^");
		buffer.append(company.getStdCode());
		buffer.append("^");
		buffer.append(company.getPhone());
		buffer.append("^");
		// Each address-change flag becomes Y only when it is true; both false and null give N.
		buffer.append(company.getAddressChange() == null ? "N" : company.getAddressChange() ? "Y" : "N");
		buffer.append("^");
		// Here a missing deductor type gives an empty field, whereas getBatchHeader dereferences
		// it directly.
		buffer.append(company.getDeductorType() == null ? "" : company.getDeductorType().getCategoryCode());
		buffer.append("^");
		buffer.append(company.getAuthName());
		buffer.append("^");
		buffer.append(company.getAuthDesignation());
		buffer.append("^");
		buffer.append(company.getAuthFlat());
		buffer.append("^");
		buffer.append(company.getAuthPremises());
		buffer.append("^");
		buffer.append(company.getAuthRoad());
		buffer.append("^");
		buffer.append(company.getAuthArea());
		buffer.append("^");
		buffer.append(company.getAuthCity());
		buffer.append("^");
		buffer.append(company.getAuthState().getStateId());
		buffer.append("^");
		buffer.append(company.getAuthPin());
		buffer.append("^");
		buffer.append((company.getAuthEmail() != null ? company.getAuthEmail().toLowerCase() : ""));
		buffer.append("^");
		buffer.append(company.getMobileNo());
		buffer.append("^");
		buffer.append(company.getAuthStdCode());
		buffer.append("^");
		buffer.append(company.getAuthPhone());
		buffer.append("^");
		buffer.append(company.getAuthAddressChange() == null ? "N" : company.getAuthAddressChange() ? "Y" : "N");
		buffer.append("^");

		// One query returns both the sum of depositAmt and a row count for the quarter, and only
		// the sum at index 0 is written. For example, deposits of 1500.25 and 2000 give 3500.25;
		// with no matching rows the sum is null and 0.00 is written.
		ProjectionList projectionList = Projections.projectionList();
		Projection amount = Projections.sum("depositAmt");
		Projection rowCount = Projections.rowCount();
		projectionList.add(amount);
		projectionList.add(rowCount);
		Criterion quarterCriterion = Restrictions.eq("quarter", quarter);
		List list1 = salChallanDAO.findByCriteriaProjection(projectionList, quarterCriterion);

		// With two projections the single result row comes back as an Object array in projection
		// order.
		Object[] result1 = (Object[]) list1.get(0);
		buffer.append(decimalFormat.format((result1[0] == null ? 0 : (Double) result1[0])));
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		// For Q4 in any case, index 0 of the DAO result is read as a Long count and index 1 as a
		// Double total, and nulls become 0 and 0.00. Other quarters write 0 and 0.00 in the same
		// two places, so the number of fields does not change.
		if (quarter.equalsIgnoreCase("Q4")) {
			Object[] list = this.employeeSalaryDAO.countAndGetGrossTotalIncome();
			buffer.append((list[0] == null ? 0l : (Long) list[0]));
			buffer.append("");
			buffer.append("^");
			buffer.append((list[1] == null ? "0.00" : decimalFormat.format((Double) list[1])));
			buffer.append("^");
		} else {
			buffer.append("0");
			buffer.append("");
			buffer.append("^");
			buffer.append("0.00");
			buffer.append("^");
		}
		// After the N flag and two empty fields comes the deductor's state id, written only for
		// category codes S, E, H or N in any case; any other code, or a missing one, leaves the
		// field empty.
		buffer.append("N");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		if (company.getDeductorType() != null && company.getDeductorType().getCategoryCode() != null) {
			if (company.getDeductorType().getCategoryCode().equalsIgnoreCase("S")
					|| company.getDeductorType().getCategoryCode().equalsIgnoreCase("E")
					|| company.getDeductorType().getCategoryCode().equalsIgnoreCase("H")
					|| company.getDeductorType().getCategoryCode().equalsIgnoreCase("N")) {
				buffer.append(company.getState().getStateId());
			} else {
				buffer.append("");
			}
		} else {
			buffer.append("");
		}
		buffer.append("^");
		buffer.append(company.getPAOCode());
		buffer.append("^");
		buffer.append(company.getDDOCode());
		buffer.append("^");
		// The ministry id field is empty when there is no ministry, and the ministry name is added
		// in the next field only when the id is 99.
		buffer.append(company.getMinistryName() == null ? "" : company.getMinistryName().getMinistryId());
		buffer.append("^");
		if (company.getMinistryName() != null && company.getMinistryName().getMinistryId() == 99) {
			buffer.append(company.getMinistryName().getMinistryName());
		} else {
			buffer.append("");
		}
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append(company.getPAORegistrationNo());
		buffer.append("^");
		buffer.append(company.getDDORegistrationNo());
		buffer.append("^");
		buffer.append("");

		return buffer.toString();
	}

	/**
	 * Next line number for the SD rows. getSalChallanDetail sets it after its last row, and
	 * getSalaryDetail reads it but never writes it back. It starts at 0, so SD rows built before
	 * any challan rows would be numbered from 0.
	 */
	int salLineNo = 0;

	/**
	 * Builds one SD row per employee, followed by that employee's S16 and C6A rows. serialNo
	 * counts employees and repeats on each sub-row of that employee. Uses its own session, closed
	 * in finally. Any exception is printed and thrown on, so that no part of the rows is written.
	 */
	public String getSalaryDetail(CompanyMaster company, String quarter, String type, FinancialYear financialYear) {

		StringBuffer buffer = new StringBuffer();
		int lineNo = this.salLineNo;
		// This one session is passed to every employeeSalaryDAO query below and is closed in
		// finally.
		Session sess = this.employeeSalaryDAO.getSessionFactory().openSession();
		List<EmployeeMaster> listOfEmployees = this.employeeSalaryDAO.getAllEmployees(sess);
		System.out.println(financialYear + " ::::listOfEmployeeslistOfEmployeeslistOfEmployeeslistOfEmployeeslistOfEmployeeslistOfEmployees::");
		Iterator<EmployeeMaster> iter = listOfEmployees.iterator();
		int serialNo = 0;
		EmployeeMaster em = null;
		List<EmployeeSalaryBean> total = null, totalDed = null;
		Iterator<EmployeeSalaryBean> iterateTotal = null, iterateDedTotal = null;

		// Both counts gate the S16 and C6A blocks, so they are reset for each employee; without
		// the reset, one employee's count would produce sub-rows for the next.
		Long lessDedCount = 0l;
		Integer lessDedUnderCount = 0;
		// The three deduction sums are reset only at the end of the C6A block, which is also the
		// only place they are added to.
		Double ded80CCE = 0d, ded80CCF = 0d, dedOthers = 0d;
		int count = 0;
		Double totalCess = 0d;
		try {
			while (iter.hasNext()) {
				em = iter.next();
				// count records how many of the two cess ids have been seen for the current
				// employee.
				count = 0;
				lessDedCount = 0l;
				lessDedUnderCount = 0;
				if (em != null) {
					// A null employee is skipped entirely and uses up no line number and no serial
					// number.
					buffer.append("\r\n" + (lineNo++));
					buffer.append("^");
					buffer.append("SD");
					buffer.append("^");
					buffer.append("1");
					buffer.append("^");
					// serialNo is pre-incremented, so the first employee is 1; the S16 and C6A
					// rows below reuse it without incrementing it.
					buffer.append(++serialNo);
					buffer.append("^");
					buffer.append("A");
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append(em.getPanNo());
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append(em.getEmpName());
					buffer.append("^");
					// The category is S for a senior citizen; otherwise it is G when sex is M in
					// any case and W for anything else. Neither getter is null-checked.
					if (em.getIsSeniorCitizen()) {
						buffer.append("S");
					} else {
						if (em.getSex().equalsIgnoreCase("M")) {
							buffer.append("G");
						} else
							buffer.append("W");
					}
					buffer.append("^");
					// The start date is the later of the joining date and the year's start:
					// someone who joined before the year began shows the year's first day, and
					// someone who joined mid-year shows the joining date.
					if (em.getDOJ().getTime() < financialYear.getValidFrom().getTime()) {
						buffer.append(dateFormat.format(financialYear.getValidFrom()));
					} else
						buffer.append(dateFormat.format(em.getDOJ()));
					buffer.append("^");
					// The end date is the leaving date when one is set; otherwise it is the year's
					// last day.
					if (em.getDOL() != null) {
						buffer.append(dateFormat.format(em.getDOL()));
					} else {
						buffer.append(dateFormat.format(financialYear.getValidTo()));
					}
					buffer.append("^");

					// Totals are written in the order the DAO returns them, and each one becomes
					// one or more fields, so that order sets the column layout of the SD row.
					total = this.employeeSalaryDAO.getTotal(em, sess);
					iterateTotal = total.iterator();
					totalCess = 0d;

					while (iterateTotal.hasNext()) {
						EmployeeSalaryBean esb = iterateTotal.next();

						// For ids 90 and 125, an extra caret first leaves an empty field, then a
						// count and the amount follow. A zero total writes count 0 without a
						// query. A nonzero total asks the DAO to count deductions under 87 or 102,
						// and that count later decides whether S16 or C6A rows are written.
						if (esb != null && esb.getId() == 90) {
							buffer.append("^");
							if (esb.getTotal() == 0) {
								buffer.append(0);
								buffer.append("^");
								buffer.append(decimalFormat.format(esb.getTotal()));
								buffer.append("^");
							} else {
								lessDedCount = this.employeeSalaryDAO.countDeduction(em, 87, sess);
								buffer.append(lessDedCount);
								buffer.append("^");
								buffer.append(decimalFormat.format(esb.getTotal()));
								buffer.append("^");
							}
						} else if (esb != null && esb.getId() == 125) {
							buffer.append("^");
							if (esb.getTotal() == 0) {
								buffer.append(0);
								buffer.append("^");
								buffer.append(decimalFormat.format(esb.getTotal()));
								buffer.append("^");
							} else {
								lessDedUnderCount = this.employeeSalaryDAO.countDeductionUnder(em, 102, sess);
								buffer.append(lessDedUnderCount);
								buffer.append("^");
								buffer.append(decimalFormat.format(esb.getTotal()));
								buffer.append("^");
							}
						}

						else if (esb != null && (esb.getId() == 129 || esb.getId() == 130)) {
							// the two cess entries are written as one summed field
							count++;
							// Worked example: cess totals of 120 and 60 produce a single field,
							// 180.00, and only once the second one arrives. If only one of the two
							// ids is present, no cess field is written; any further matching entry
							// would write the running total again.
							totalCess = totalCess + esb.getTotal();
							if (count > 1) {
								System.out.println("totalCesstotalCesstotalCesstotalCesstotalCesstotalCesstotalCess::::: " + totalCess);
								buffer.append(decimalFormat.format(totalCess));
								buffer.append("^");
							}

						} else {
							// Every other id writes its total as one field, in list order.
							buffer.append(decimalFormat.format(esb.getTotal()));
							buffer.append("^");
						}
					}

					// Three empty fields close the SD row before any sub-rows start.
					buffer.append("^");
					buffer.append("^");
					buffer.append("^");

					// S16 rows are written only when the id-90 total was nonzero and the DAO
					// counted at least one deduction under 87.
					if (lessDedCount > 0)// 87-S16
					{
						totalDed = this.employeeSalaryDAO.getDeductionList(em, 87, sess);// 87=S16
						System.out.println("totalDedtotalDedtotalDed:::::::::::: " + totalDed.size());
						iterateDedTotal = totalDed.iterator();
						// dedCounter numbers this employee's S16 rows from 1. Ids 88 and 89 are
						// labelled 16(ii) and 16(iii), and any other id leaves the label empty.
						int dedCounter = 0;
						while (iterateDedTotal.hasNext()) {
							EmployeeSalaryBean esb = iterateDedTotal.next();
							buffer.append("\r\n" + (lineNo++));
							buffer.append("^");
							buffer.append("S16");
							buffer.append("^");
							buffer.append("1");
							buffer.append("^");
							buffer.append(serialNo);
							buffer.append("^");
							dedCounter++;
							buffer.append(dedCounter);
							buffer.append("^");
							if (esb != null && esb.getId() == 88) {
								buffer.append("16(ii)");
							} else if (esb != null && esb.getId() == 89) {
								buffer.append("16(iii)");
							} else
								buffer.append("");
							buffer.append("^");
							buffer.append(decimalFormat.format(esb.getAmount()));
							buffer.append("^");
							System.gc();
						}
					}
					// Deductions under 102 are grouped into three sums: ids 103, 104 and 113 into
					// 80CCE, id 114 into 80CCF, and all others into OTHERS. One C6A row is then
					// written for each positive sum, in that order.
					if (lessDedUnderCount > 0) {

						totalDed = this.employeeSalaryDAO.getDeductionList(em, 102, sess);
						System.out.println("totalDedtotalDedtotalDed:::::::::::: " + totalDed.size());
						iterateDedTotal = totalDed.iterator();
						int dedCounter = 0;
						while (iterateDedTotal.hasNext()) {

							EmployeeSalaryBean esb = iterateDedTotal.next();

							if (esb != null && (esb.getId() == 103 || esb.getId() == 104 || esb.getId() == 113)) {// 80CCE
								ded80CCE = ded80CCE + esb.getAmount();
							}

							else if (esb != null && esb.getId() == 114) {// 80CCF
								// This assigns rather than adds, so with two id-114 entries of
								// 5000 and then 3000, the value written is 3000.00.
								ded80CCF = esb.getAmount();
							}

							else {// others
								dedOthers = dedOthers + esb.getAmount();
							}

						}
						// Worked example: id 103 of 40000 and id 113 of 30000 give one 80CCE row
						// of 70000.00; if an id-114 entry is also present, the two rows are
						// numbered 1 and 2. This dedCounter starts again at 0, separate from the
						// S16 numbering.
						if (ded80CCE > 0) {
							buffer.append("\r\n" + (lineNo++));
							buffer.append("^");
							buffer.append("C6A");
							buffer.append("^");
							buffer.append("1");
							buffer.append("^");
							buffer.append(serialNo);
							buffer.append("^");
							dedCounter++;
							buffer.append(dedCounter);
							buffer.append("^");
							buffer.append("80CCE");
							buffer.append("^");
							buffer.append(decimalFormat.format(ded80CCE));
							buffer.append("^");
						}
						if (ded80CCF > 0) {
							buffer.append("\r\n" + (lineNo++));
							buffer.append("^");
							buffer.append("C6A");
							buffer.append("^");
							buffer.append("1");
							buffer.append("^");
							buffer.append(serialNo);
							buffer.append("^");
							dedCounter++;
							buffer.append(dedCounter);
							buffer.append("^");
							buffer.append("80CCF");
							buffer.append("^");
							buffer.append(decimalFormat.format(ded80CCF));
							buffer.append("^");
						}
						if (dedOthers > 0) {
							buffer.append("\r\n" + (lineNo++));
							buffer.append("^");
							buffer.append("C6A");
							buffer.append("^");
							buffer.append("1");
							buffer.append("^");
							buffer.append(serialNo);
							buffer.append("^");
							dedCounter++;
							buffer.append(dedCounter);
							buffer.append("^");
							buffer.append("OTHERS");
							buffer.append("^");
							buffer.append(decimalFormat.format(dedOthers));
							buffer.append("^");
						}
						// Cleared so that the next employee's C6A sums start from zero.
						ded80CCE = 0d;
						ded80CCF = 0d;
						dedOthers = 0d;
					}
				}

			}
		} catch (Exception e) {
			// generateTxtReport builds every string before its first write, so this exception
			// leaves the file it already opened and truncated empty.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// The session is closed even when an employee query fails partway through.
			if (sess != null) {
				if (sess.isOpen())
					sess.close();
			}
			System.gc();
		}
		return buffer.toString();
	}

	/**
	 * Writes one CD row for each salary challan of the quarter, followed by one DD row for each
	 * employee linked to it. There is no try block, so DAO exceptions propagate to
	 * generateTxtReport.
	 */
	public String getSalChallanDetail(CompanyMaster company, String quarter, String type) {
		StringBuffer buffer = new StringBuffer();

		Criterion criterion = Restrictions.eq("quarter", quarter);
		List<SalChallan> challanList = this.salChallanDAO.findByCriteria(criterion);

		Iterator<SalChallan> challanIterator = challanList.iterator();
		int lineNo = 3;
		int challanSerialNo = 1;
		int deducteeCount = 0;
		SalChallan salChallan = null;
		List dedecteeData = null;
		Object deductionData[] = null;
		double totalDeductionAmt = 0d;
		double dedTdsAmt = 0d;
		double dedSurAmt = 0d;
		double dedEduAmt = 0d;
		double dedOtherAmt = 0d;
		double dedInterestAmt = 0d;
		System.out.println("size ::::::::::::::::::::::::::::::::::::::::: " + challanList.size());
		Object[] ddObj = null;
		EmployeeMaster employee = null;
		int deductionDataListSize = 0;
		while (challanIterator.hasNext()) {
			salChallan = challanIterator.next();

			dedecteeData = this.salEmpChallanDAO.getSalEmpByChallan(salChallan);
			// getSalAmtByChallan is run twice, once for its size and once for its first row; a
			// challan with no amount row writes zeros in the deductee-total fields.
			deductionDataListSize = this.salEmpChallanDAO.getSalAmtByChallan(salChallan).size();
			if (deductionDataListSize > 0) {
				deductionData = (Object[]) this.salEmpChallanDAO.getSalAmtByChallan(salChallan).get(0);
			} else {
				deductionData = null;
			}

			// The count comes from the same list that drives the DD loop below, so the CD count
			// always equals the number of DD rows written for the challan.
			deducteeCount = dedecteeData.size();
			buffer.append("\r\n" + (lineNo++));
			buffer.append("^");
			buffer.append("CD");
			buffer.append("^");
			buffer.append("1");
			buffer.append("^");
			buffer.append(challanSerialNo);
			buffer.append("^");
			buffer.append(deducteeCount);
			buffer.append("^");
			buffer.append("N");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append(salChallan.getChallanNo());
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append(salChallan.getBranchCode());
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append(dateFormat.format(salChallan.getDepositDate()));
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			// Section 92A is written when the deductor's category code occurs in this string,
			// tested with the case-sensitive String.contains; otherwise, including when the type
			// or code is missing, 92B is written.
			String govtCategoryCode = "ASDEGHLN";
			if (company.getDeductorType() != null && company.getDeductorType().getCategoryCode() != null
					&& govtCategoryCode.contains(company.getDeductorType().getCategoryCode())) {
				buffer.append("92A");// section
			} else {
				buffer.append("92B");
			}
			buffer.append("^");
			// Challan amounts are rounded up to whole units before formatting: 1000.20 becomes
			// 1001.00 and 1000.00 stays 1000.00. The deductee sums below are not rounded.
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getTdsAmt())));// tds

			buffer.append("^");
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getSurAmt())));// surCHA

			buffer.append("^");
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getEduAmt())));// EdCess

			buffer.append("^");
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getInterestAmt())));// Interest
			buffer.append("^");
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getOthersAmt()))); // others

			buffer.append("^");
			buffer.append(decimalFormat.format(Math.ceil(salChallan.getDepositAmt())));

			buffer.append("^");

			buffer.append("");
			buffer.append("^");
			dedTdsAmt = 0d;
			dedSurAmt = 0d;
			dedEduAmt = 0d;
			totalDeductionAmt = 0d;
			dedOtherAmt = 0d;
			dedInterestAmt = 0d;
			// Indexes 1 to 5 of the amount row are read as TDS, surcharge, cess, interest and
			// other amounts, in that order; a null entry counts as 0.
			if (deductionData != null) {
				dedTdsAmt = (deductionData[1] == null ? 0d : (Double) deductionData[1]);
				dedSurAmt = (deductionData[2] == null ? 0d : (Double) deductionData[2]);
				dedEduAmt = (deductionData[3] == null ? 0d : (Double) deductionData[3]);
				dedInterestAmt = (deductionData[4] == null ? 0d : (Double) deductionData[4]);
				dedOtherAmt = (deductionData[5] == null ? 0d : (Double) deductionData[5]);
			}
			// Worked example: TDS 1000, surcharge 0, cess 30, interest 5 and others 0 give fields
			// 1035.00, 1000.00, 0.00, 30.00, then the three-part total 1030.00, then 5.00 and
			// 0.00.
			totalDeductionAmt = dedTdsAmt + dedSurAmt + dedEduAmt;

			System.out.println(dedTdsAmt + " : " + dedSurAmt + " : " + dedEduAmt + " : ");
			System.out.println("System.out.println(totalDeductionAmt) 22 ; : " + totalDeductionAmt);
			buffer.append(decimalFormat.format(totalDeductionAmt + dedOtherAmt + dedInterestAmt));
			buffer.append("^");
			buffer.append(decimalFormat.format(dedTdsAmt));// Tds
			buffer.append("^");
			buffer.append(decimalFormat.format(dedSurAmt));// SurCHa
			buffer.append("^");
			buffer.append(decimalFormat.format(dedEduAmt));// EdCES
			buffer.append("^");
			buffer.append(decimalFormat.format(totalDeductionAmt));
			buffer.append("^");
			buffer.append(decimalFormat.format(dedInterestAmt));
			buffer.append("^");
			buffer.append(decimalFormat.format(dedOtherAmt));// others
			buffer.append("^");

			// A null or blank cheque number is written as 0.
			buffer.append((salChallan.getChequeNo() == null || salChallan.getChequeNo().trim().length() == 0) ? "0"
					: salChallan.getChequeNo());
			buffer.append("^");
			// book entry flag
			if (salChallan.getChallanNo() != null && salChallan.getChallanNo().length() > 0) {
				// N when the challan number is non-empty; Y when it is null or empty.
				buffer.append("N");
			} else {
				buffer.append("Y");
			}

			buffer.append("^");
			buffer.append("");
			buffer.append("^");
			buffer.append("");

			Iterator iterator = dedecteeData.iterator();
			int partyRecordNo = 1;
			while (iterator.hasNext()) {
				// Each deductee row is an Object array: index 0 is the employee, 1 to 3 the three
				// amounts, 6 a further amount, 7 a date, and 8 an Integer written in the seventh
				// field. Index 7 goes through DateFormat.format(Object), which accepts only a Date
				// or a Number.
				ddObj = (Object[]) iterator.next();
				employee = (EmployeeMaster) ddObj[0];
				buffer.append("\r\n" + (lineNo++));
				buffer.append("^");
				buffer.append("DD");
				buffer.append("^");
				buffer.append("1");
				buffer.append("^");
				buffer.append(challanSerialNo);
				buffer.append("^");
				// partyRecordNo restarts at 1 for each challan, and challanSerialNo ties the DD
				// rows to their CD row.
				buffer.append(partyRecordNo++);
				buffer.append("^");
				buffer.append("O");
				buffer.append("^");
				buffer.append(((Integer) ddObj[8]));
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(employee.getPanNo());
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(employee.getEmpName()); // deductee name

				buffer.append("^");
				dedTdsAmt = 0d;
				dedSurAmt = 0d;
				dedEduAmt = 0d;
				totalDeductionAmt = 0d;

				System.out.println("System.out.println(totalDeductionAmt); : " + totalDeductionAmt);
				dedTdsAmt = (ddObj[1] == null ? 0d : (Double) ddObj[1]);
				dedSurAmt = (ddObj[2] == null ? 0d : (Double) ddObj[2]);
				dedEduAmt = (ddObj[3] == null ? 0d : (Double) ddObj[3]);
				totalDeductionAmt = dedTdsAmt + dedSurAmt + dedEduAmt;

				System.out.println(dedTdsAmt + " : " + dedSurAmt + " : " + dedEduAmt + " : ");
				System.out.println("System.out.println(totalDeductionAmt) 1 ; : " + totalDeductionAmt);
				buffer.append(decimalFormat.format(dedTdsAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(dedSurAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(dedEduAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(totalDeductionAmt));
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				// The three-part total is written twice, the second time after an empty field.
				buffer.append(decimalFormat.format(totalDeductionAmt));
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(decimalFormat.format((Double) (ddObj[6] == null ? 0d : ddObj[6])));
				buffer.append("^");
				// The index-7 date fills two consecutive fields and is followed by the challan's
				// deposit date.
				buffer.append(dateFormat.format(ddObj[7]));
				buffer.append("^");
				buffer.append(dateFormat.format(ddObj[7]));
				buffer.append("^");
				buffer.append(dateFormat.format(salChallan.getDepositDate()));
				buffer.append("^");
				buffer.append("");

				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
			}
			challanSerialNo++;

		}
		// Hands the next free line number to getSalaryDetail, which continues the numbering from
		// it.
		this.salLineNo = lineNo;
		return buffer.toString();
	}

	/**
	 * Non-salary file header with the same 19-field layout as getSalFileHeader, except for the
	 * third field: TC1 when the type is TCS in any case, NS1 otherwise.
	 */
	public String getFileHeader(String type, CompanyMaster company, String slctDate) {

		String tcs = "TCS";
		String fileType = (type.equalsIgnoreCase(tcs) ? "TC1" : "NS1");
		String accordance = "R";
		String defaultOne = "1";
		String schemaCodeN = "D";
		String schemaVer = "1";
		String deductorCode = "PSSeTDS";
		String extractionDate = "";
		StringBuffer buffer = new StringBuffer();
		buffer.append(defaultOne);
		buffer.append("^");
		buffer.append("FH");
		buffer.append("^");
		buffer.append(fileType);
		buffer.append("^");
		buffer.append(accordance);
		buffer.append("^");
		if (slctDate != null && !slctDate.equalsIgnoreCase("")) {
			buffer.append(MyUtility.getFormatDate(slctDate));
		} else {
			buffer.append(MyUtility.getCurrentDate("ddMMyyyy"));
		}
		buffer.append("^");
		buffer.append(defaultOne);
		buffer.append("^");
		buffer.append(schemaCodeN);
		buffer.append("^");
		buffer.append((company.getTanNo() == null ? "" : company.getTanNo().toUpperCase()));
		buffer.append("^");
		buffer.append(schemaVer);
		buffer.append("^");
		buffer.append(deductorCode);
		buffer.append("^");
		buffer.append(extractionDate);
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");

		return buffer.toString();
	}

	/**
	 * BH record for the non-salary path. The form code comes from the type, and the challan count
	 * and total come from GovtNon rows matched on period rather than quarter.
	 */
	public String getBatchHeader(String type, CompanyMaster company, FinancialYear financialYear, String quarter) {
		String tcs = "TCS";
		StringBuffer buffer = new StringBuffer();

		// The year is parsed the same way as in getSalBatchHeader, so 2023-2024 again gives
		// 202324, and 202425 in the field before it.
		System.out.println(financialYear.getYear() + " : " + financialYear.getYear().substring(7, 9));
		int financeYear = Integer
				.parseInt(financialYear.getYear().substring(0, 4) + financialYear.getYear().substring(7, 9));
		Criterion challnCriterion = Restrictions.eq("period", quarter);
		buffer.append("2");
		buffer.append("^");
		buffer.append("BH");
		buffer.append("^");
		buffer.append("1");
		buffer.append("^");
		buffer.append(this.govtNonDAO.getRowCount(challnCriterion));
		buffer.append("^");
		// RI, NRI and TCS, in any case, select 26Q, 27Q and 27EQ; any other type leaves the field
		// empty.
		if (type.equalsIgnoreCase("RI")) {
			buffer.append("26Q");
		} else if (type.equalsIgnoreCase("NRI")) {
			buffer.append("27Q");
		} else if (type.equalsIgnoreCase(tcs)) {
			buffer.append("27EQ");
		}
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append(company.getTanNo() == null ? "" : company.getTanNo().toUpperCase());
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append((company.getPanNo() == null ? "" : company.getPanNo().toUpperCase()));
		buffer.append("^");
		buffer.append(financeYear + 101);
		buffer.append("^");
		buffer.append(financeYear);
		buffer.append("^");
		buffer.append(quarter);
		buffer.append("^");
		buffer.append(company.getCompName());
		buffer.append("^");
		buffer.append(company.getDeductorBranch());
		buffer.append("^");
		buffer.append(company.getFlat());
		buffer.append("^");
		buffer.append(company.getPremises());
		buffer.append("^");
		buffer.append(company.getRoad());
		buffer.append("^");
		buffer.append(company.getArea());
		buffer.append("^");
		buffer.append(company.getCity());
		buffer.append("^");
		buffer.append(company.getState().getStateId());
		buffer.append("^");
		buffer.append(company.getPin());
		buffer.append("^");
		buffer.append(company.getEmail() == null ? "" : company.getEmail().toLowerCase());
		buffer.append("^");
		buffer.append(company.getStdCode());
		buffer.append("^");
		buffer.append(company.getPhone());
		buffer.append("^");
		buffer.append(company.getAddressChange() == null ? "N" : company.getAddressChange() ? "Y" : "N");
		buffer.append("^");
		// The deductor type is dereferenced directly here, so it must be set.
		buffer.append(company.getDeductorType().getCategoryCode());
		buffer.append("^");
		buffer.append(company.getAuthName());
		buffer.append("^");
		buffer.append(company.getAuthDesignation());
		buffer.append("^");
		buffer.append(company.getAuthFlat());
		buffer.append("^");
		buffer.append(company.getAuthPremises());
		buffer.append("^");
		buffer.append(company.getAuthRoad());
		buffer.append("^");
		buffer.append(company.getAuthArea());
		buffer.append("^");
		buffer.append(company.getAuthCity());
		buffer.append("^");
		buffer.append(company.getAuthState().getStateId());
		buffer.append("^");
		buffer.append(company.getAuthPin());
		buffer.append("^");
		buffer.append((company.getAuthEmail() != null ? company.getAuthEmail().toLowerCase() : ""));
		buffer.append("^");
		buffer.append(company.getMobileNo());
		buffer.append("^");
		buffer.append(company.getAuthStdCode());
		buffer.append("^");
		buffer.append(company.getAuthPhone());
		buffer.append("^");
		buffer.append(company.getAuthAddressChange() == null ? "N" : company.getAuthAddressChange() ? "Y" : "N");
		buffer.append("^");
		// With a single projection, each result row is the sum itself, so list.get(0) is cast
		// straight to Double; a period with no GovtNon rows gives null, written as 0.00.
		ProjectionList projectionList = Projections.projectionList();
		Projection amount = Projections.sum("totalAmt");
		projectionList.add(amount);
		Criterion quarterCriterion = Restrictions.eq("period", quarter);
		List list = this.govtNonDAO.findByCriteriaProjection(projectionList, quarterCriterion);

		System.out.println("size : " + list.size() + " : " + decimalFormat.format((list.get(0) == null ? 0 : (Double) list.get(0))) + " : " + quarter);
		buffer.append(decimalFormat.format((list.get(0) == null ? 0 : (Double) list.get(0))));
		buffer.append("^");
		// Where getSalBatchHeader writes the employee count and gross total, these fields stay
		// empty, so both layouts have the same number of fields.
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("N");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		// Same state-id rule as in getSalBatchHeader: the state is written only for category codes
		// S, E, H or N.
		if (company.getDeductorType() != null && company.getDeductorType().getCategoryCode() != null) {
			if (company.getDeductorType().getCategoryCode().equalsIgnoreCase("S") ||
					company.getDeductorType().getCategoryCode().equalsIgnoreCase("E") || company.getDeductorType().getCategoryCode().equalsIgnoreCase("H")
					|| company.getDeductorType().getCategoryCode().equalsIgnoreCase("N")) {
				buffer.append(company.getState().getStateId());
			} else {
				buffer.append("");
			}
		} else {
			buffer.append("");
		}
		buffer.append("^");
		buffer.append(company.getPAOCode());
		buffer.append("^");
		buffer.append(company.getDDOCode());
		buffer.append("^");
		buffer.append(company.getMinistryName() == null ? "" : company.getMinistryName().getMinistryId());
		buffer.append("^");
		if (company.getMinistryName() != null && company.getMinistryName().getMinistryId() == 99) {
			buffer.append(company.getMinistryName().getMinistryName());
		} else {
			buffer.append("");
		}
		buffer.append("^");
		buffer.append("");
		buffer.append("^");
		buffer.append(company.getPAORegistrationNo());
		buffer.append("^");
		buffer.append(company.getDDORegistrationNo());
		buffer.append("^");
		buffer.append("");
		return buffer.toString();
	}

	/**
	 * Same row layout as getSalChallanDetail, but for GovtNon challans matched on period. Uses its
	 * own session, closed in finally. Exceptions are printed and thrown on, so that no part of the
	 * rows is written. salLineNo is not changed here.
	 */
	public String getChallanDetail(String quarter, String type) {
		StringBuffer buffer = new StringBuffer();

		Criterion criterion = Restrictions.eq("period", quarter);

		// The challans are the GovtNon rows whose period equals the quarter, the same set that
		// getBatchHeader counts and sums.
		List<GovtNon> challanList = this.govtNonDAO.findByCriteria(criterion);
		System.out.println("size ::::::::::::::::::::::::::::::::::::::::: *****************************************************");

		Iterator<GovtNon> challanIterator = challanList.iterator();
		// Numbering starts at 3, after the two headers, and the final value is not stored
		// anywhere.
		int lineNo = 3;
		int challanSerialNo = 1;
		int deducteeCount = 0;
		GovtNon govtNon = null;
		List dedecteeData = null;
		Object deductionData[] = null;
		double totalDeductionAmt = 0d;
		double dedTdsAmt = 0d;
		double dedSurAmt = 0d;
		double dedEduAmt = 0d;
		double dedOtherAmt = 0d;
		double dedInterestAmt = 0d;

		System.out.println("size ::::::::::::::::::::::::::::::::::::::::: " + challanList.size());
		Object[] ddObj = null;
		RINRIMaster rinriMaster = null;
		int deductionDataListSize = 0;
		int bufferCounter = 0;
		// One session from rinriDeductionDAO's factory serves both deductee queries for every
		// challan, and it is closed in finally.
		Session s = this.rinriDeductionDAO.getSessionFactory().openSession();

		try {
			while (challanIterator.hasNext()) {
				// bufferCounter counts challans since the last flush; with 120 challans, the
				// session is flushed and cleared after the 50th and the 100th.
				bufferCounter++;
				govtNon = challanIterator.next();

				dedecteeData = this.rinriDeductionDAO.getDeductionPartyByChallan(govtNon, s);
				// getDeductionAmtByChallan is run twice, once for its size and once for its first
				// row; with no rows, zeros are written.
				deductionDataListSize = this.rinriDeductionDAO.getDeductionAmtByChallan(govtNon, s).size();
				if (deductionDataListSize > 0) {
					deductionData = (Object[]) this.rinriDeductionDAO.getDeductionAmtByChallan(govtNon, s).get(0);
				} else {
					deductionData = null;
				}

				deducteeCount = dedecteeData.size();
				buffer.append("\r\n" + (lineNo++));
				buffer.append("^");
				buffer.append("CD");
				buffer.append("^");
				buffer.append("1");
				buffer.append("^");
				buffer.append(challanSerialNo);
				buffer.append("^");
				buffer.append(deducteeCount);
				buffer.append("^");
				buffer.append("N");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				// The scroll number fills the field that holds the challan number in the salary
				// layout, and the voucher number goes two fields after it.
				buffer.append(govtNon.getScrollNo());
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(govtNon.getVoucherNo());
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(govtNon.getBranchCode());
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append(dateFormat.format(govtNon.getDepositDate()));
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				// The section comes from the challan's nature of payment, which must be set.
				buffer.append(govtNon.getNatureOfPayment().getSection());// section
				buffer.append("^");
				// Rounded up to whole units, just as for the salary challans.
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getTdsAmt()))); // tds

				buffer.append("^");
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getSurAmt()))); // surCHA

				buffer.append("^");
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getEduAmt()))); // EdCess

				buffer.append("^");
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getInterestAmt()))); // Interest
				buffer.append("^");
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getOthersAmt()))); // others

				buffer.append("^");
				buffer.append(decimalFormat.format(Math.ceil(govtNon.getTotalAmt())));

				buffer.append("^");

				buffer.append("");
				buffer.append("^");

				dedTdsAmt = 0d;
				dedSurAmt = 0d;
				dedEduAmt = 0d;
				totalDeductionAmt = 0d;
				dedOtherAmt = 0d;
				dedInterestAmt = 0d;

				// This amount row uses indexes 2, 3 and 4 for the three tax parts, 9 for others
				// and 10 for interest; nulls count as 0, and the totals are written in the same
				// order as on the salary path.
				if (deductionData != null) {
					dedTdsAmt = (deductionData[2] == null ? 0d : (Double) deductionData[2]);
					dedSurAmt = (deductionData[3] == null ? 0d : (Double) deductionData[3]);
					dedEduAmt = (deductionData[4] == null ? 0d : (Double) deductionData[4]);
					dedOtherAmt = (deductionData[9] == null ? 0d : (Double) deductionData[9]);
					dedInterestAmt = (deductionData[10] == null ? 0d : (Double) deductionData[10]);
				}
				totalDeductionAmt = dedTdsAmt + dedSurAmt + dedEduAmt;

				System.out.println(dedTdsAmt + " : " + dedSurAmt + " : " + dedEduAmt + " : ");
				System.out.println("System.out.println(totalDeductionAmt) 22 ; : " + totalDeductionAmt);
				buffer.append(decimalFormat.format(totalDeductionAmt + dedOtherAmt + dedInterestAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(dedTdsAmt));// Tds
				buffer.append("^");
				buffer.append(decimalFormat.format(dedSurAmt));// SurCHa
				buffer.append("^");
				buffer.append(decimalFormat.format(dedEduAmt));// EdCES
				buffer.append("^");
				buffer.append(decimalFormat.format(totalDeductionAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(dedInterestAmt));
				buffer.append("^");
				buffer.append(decimalFormat.format(dedOtherAmt));// others
				buffer.append("^");
				buffer.append((govtNon.getChequeNo() == null || govtNon.getChequeNo().trim().length() == 0) ? "0"
						: govtNon.getChequeNo());
				buffer.append("^");
				// book entry flag
				if (govtNon.getScrollNo() != null && govtNon.getScrollNo().length() > 0) {
					// N when the scroll number is non-empty; Y when it is null or empty.
					buffer.append("N");
				} else {
					buffer.append("Y");
				}
				buffer.append("^");
				buffer.append("");
				buffer.append("^");
				buffer.append("");

				Iterator iterator = dedecteeData.iterator();
				int partyRecordNo = 1;
				while (iterator.hasNext()) {
					ddObj = (Object[]) iterator.next();
					// In each party row, index 1 is the deductee master, 2 a four-decimal value, 3
					// to 5 the three amounts, 6 a further amount, 9 a TCS-only amount, 10 and 11
					// dates, 12 and 14 flags, and 13 a text value.
					rinriMaster = (RINRIMaster) ddObj[1];
					buffer.append("\r\n" + (lineNo++));
					buffer.append("^");
					buffer.append("DD");
					buffer.append("^");
					buffer.append("1");
					buffer.append("^");
					buffer.append(challanSerialNo);
					buffer.append("^");
					buffer.append(partyRecordNo++);
					buffer.append("^");
					buffer.append("O");
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					// Deductee code 1 when the company type description is C in any case;
					// otherwise 2, including when no type is set.
					buffer.append((rinriMaster.getCompanyType() != null
							&& rinriMaster.getCompanyType().getTypeDesc().equalsIgnoreCase("C")) ? "1" : "2");
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append(rinriMaster.getPanNo());
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append(rinriMaster.getCustName());
					buffer.append("^");
					dedTdsAmt = 0d;
					dedSurAmt = 0d;
					dedEduAmt = 0d;
					totalDeductionAmt = 0d;

					System.out.println("System.out.println(totalDeductionAmt); : " + totalDeductionAmt);
					dedTdsAmt = (ddObj[3] == null ? 0d : (Double) ddObj[3]);
					dedSurAmt = (ddObj[4] == null ? 0d : (Double) ddObj[4]);
					dedEduAmt = (ddObj[5] == null ? 0d : (Double) ddObj[5]);
					totalDeductionAmt = dedTdsAmt + dedSurAmt + dedEduAmt;

					buffer.append(decimalFormat.format(dedTdsAmt));
					buffer.append("^");
					buffer.append(decimalFormat.format(dedSurAmt));
					buffer.append("^");
					buffer.append(decimalFormat.format(dedEduAmt));
					buffer.append("^");
					buffer.append(decimalFormat.format(totalDeductionAmt));
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append(decimalFormat.format(totalDeductionAmt));
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					// For TCS, index 9 goes through DecimalFormat.format(Object), which needs a
					// Number; every other type leaves the field empty.
					if (type.equalsIgnoreCase("TCS")) {
						buffer.append(decimalFormat.format(ddObj[9]));
					} else {
						buffer.append("");
					}
					buffer.append("^");
					buffer.append(decimalFormat.format((Double) (ddObj[6] == null ? 0d : ddObj[6])));
					buffer.append("^");
					buffer.append(dateFormat.format(ddObj[10]));
					buffer.append("^");
					buffer.append(dateFormat.format(ddObj[11]));
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					// Index 2 is unboxed, so it must not be null; for example, 10.0 becomes
					// 10.0000.
					buffer.append(decimalFormat4Pre.format((Double) ddObj[2]));
					buffer.append("^");
					// The index-14 flag is written only for NRI, while the index-12 flag that
					// follows is written for every type; in both, null or false gives N.
					if (type.equalsIgnoreCase("NRI")) {
						buffer.append(((ddObj[14] != null && (Boolean) ddObj[14]) ? "Y" : "N"));
					} else {
						buffer.append("");
					}
					buffer.append("^");
					buffer.append(((ddObj[12] != null && (Boolean) ddObj[12]) ? "Y" : "N"));
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					// The index-13 value is upper-cased, and an empty field is written when it is
					// null.
					buffer.append((ddObj[13] != null ? ddObj[13].toString().toUpperCase() : ""));
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append("");
					buffer.append("^");
					buffer.append("");
				}
				challanSerialNo++;
				// release the session cache every 50 challans
				if (s != null && (bufferCounter == 50)) {
					s.flush();
					s.clear();
					bufferCounter = 0;
				}
			}
		} catch (Exception e) {
			// As on the salary path, this fires before generateTxtReport writes anything, so the
			// file it opened stays empty.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (s != null && s.isOpen()) {
				s.close();
			}
		}

		return buffer.toString();
	}
}
