/*
 * Reads the employee rows of a salary challan through SalEmpChallanDAO and checks the sums it
 * builds. Two challans of quarter Q7 share one employee: three payment rows, two on the first
 * challan and one on the second. The test ends by deleting one row and checking that the challan
 * itself stays.
 */
package dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import bean.EmployeeMaster;
import bean.SalChallan;
import bean.SalEmpChallan;
import common.ContextTest;

public class SalEmpChallanDAOTest extends ContextTest {

	@Autowired
	private SalEmpChallanDAO salEmpChallanDAO;

	@Autowired
	private SalChallanDAO salChallanDAO;

	@Test
	public void readsTheEmployeeRowsAndSumsOfASalaryChallan() {
		openSessionInView();
		long empId = insert("insert into employee_master (empName) values ('Challan Emp')");
		// The Q7 quarter is used only here, so the control totals for Q7 see just these challans.
		long challanId = insert("insert into sal_challan (challanNo, quarter, depositDate) values ('SE1', 'Q7', '2012-07-07')");
		long other = insert("insert into sal_challan (challanNo, quarter, depositDate) values ('SE2', 'Q7', '2012-08-07')");
		String row = "insert into sal_emp_challan (salChallanId, empId, tds, sur, edu, interestAmt, otherAmt, amtPaid, dateOfPayment) values (";
		// Rows hold tds, sur, edu, interest, other and amtPaid in that order: 100/1/3/4/5/1000 and
		// 200/2/6/0/0/2000 on the first challan, 50/0/1/0/0/500 on the second.
		long first = insert(row + challanId + ", " + empId + ", 100, 1, 3, 4, 5, 1000, '2012-06-30')");
		insert(row + challanId + ", " + empId + ", 200, 2, 6, 0, 0, 2000, '2012-06-15')");
		insert(row + other + ", " + empId + ", 50, 0, 1, 0, 0, 500, '2012-07-30')");
		SalChallan challan = salChallanDAO.findById((int) challanId, false, false);

		// Each result row is an Object[] with the EmployeeMaster first, one per payment row on the
		// challan.
		List<?> employees = salEmpChallanDAO.getSalEmpByChallan(challan);
		assertEquals(2, employees.size());
		assertEquals("Challan Emp", ((EmployeeMaster) ((Object[]) employees.get(0))[0]).getEmpName());
		// Challan sums in the order count, tds, sur, edu, interest, other: 2, 100 + 200, 1 + 2, 3
		// + 6, 4, 5. Only the first six elements are compared.
		Object[] sums = (Object[]) salEmpChallanDAO.getSalAmtByChallan(challan).get(0);
		assertArrayEquals(new Object[] { 2L, 300.0, 3.0, 9.0, 4.0, 5.0 }, java.util.Arrays.copyOf(sums, 6));
		// Quarter totals across both challans in the order count, sur, edu, tds, amtPaid: 3, 3,
		// 10, 350 and 3500.
		assertArrayEquals(new Object[] { 3L, 3.0, 10.0, 350.0, 3500.0 }, salEmpChallanDAO.getControlTotal("Q7", "SAL"));

		assertEquals(2, salEmpChallanDAO.getSalEmpChallanid(challanId).size());
		assertEquals(1, salEmpChallanDAO.getSalEmpChallanid(other, sessionFactory.getCurrentSession()).size());
		List<SalEmpChallan> ofEmployee = salEmpChallanDAO.getEmpChallan(String.valueOf(empId));
		assertEquals(3, ofEmployee.size());

		// The DAO runs whatever query text the caller passes. The query uses the mapped path
		// employee.empId, and it sums all three rows (350, 3, 10, 3500).
		String where = " from sal_emp_challan where employee.empId = " + empId;
		assertArrayEquals(new Double[] { 350.0, 3.0, 10.0, 3500.0 }, salEmpChallanDAO.getDepositAmtByempId("select sum(tds), sum(sur), sum(edu), sum(amtPaid)" + where));
		assertEquals(350.0, salEmpChallanDAO.getDepositAmt("select sum(tds)" + where), 0);
		// A query matching no row yields 0.0, not null.
		assertEquals(0.0, salEmpChallanDAO.getDepositAmt("select sum(tds) from sal_emp_challan where salEmpId = -1"), 0);

		// Deleting one payment row leaves one on its challan, and the sal_challan row is
		// untouched.
		salEmpChallanDAO.makeTransient((SalEmpChallan) sessionFactory.getCurrentSession().get(SalEmpChallan.class, (int) first));
		assertEquals(1, salEmpChallanDAO.getSalEmpChallanid(challanId).size());
		assertEquals(1, jdbc.queryForObject("select count(*) from sal_challan where salChallanId = ?", Integer.class, challanId).intValue());
	}
}
