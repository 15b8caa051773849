/*
 * Checks EmployeeSalHraDAO's sums, lists, existence check and delete over the employeesalhra rows
 * of one employee. A row of a neighbouring employee id must stay out of every result.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import common.ContextTest;

public class EmployeeSalHraDAOTest extends ContextTest {

	@Autowired
	private EmployeeSalHraDAO employeeSalHraDAO;

	/**
	 * Writes the same amount to hrapaid, amountpaid and taxableamount. A null compname becomes SQL
	 * null, not the text 'null'. Returns the generated row id.
	 */
	private long allowance(int empId, String types, String compname, double amount) {
		return insert("insert into employeesalhra (EmpId, types, hrapaid, compname, amountpaid, taxableamount) values (" + empId + ", '" + types
				+ "', " + amount + ", " + (compname == null ? "null" : "'" + compname + "'") + ", " + amount + ", " + amount + ")");
	}

	@Test
	public void sumsListsChecksAndDeletesAnEmployeesAllowances() {
		openSessionInView();
		int empId = (int) insert("insert into employee_master (empName) values ('Hra')");
		// The employee gets an April row with blank compname (1000), an April Conveyance row (200)
		// and a taxable Conveyance row (50). The 7 belongs to empId + 1.
		allowance(empId, "April", "", 1000);
		long conveyance = allowance(empId, "April", "Conveyance", 200);
		allowance(empId, "taxable", "Conveyance", 50);
		allowance(empId + 1, "April", "Other", 7);
		String id = String.valueOf(empId);

		// Both sums add the employee's three rows, 1000 + 200 + 50 = 1250, leaving out the other
		// employee's 7. An unknown id gives 0.0 rather than failing.
		assertEquals(1250.0, employeeSalHraDAO.getSumOfAmountPaid(id), 0);
		assertEquals(1250.0, employeeSalHraDAO.getSumOfHRAPaid(id), 0);
		assertEquals(0.0, employeeSalHraDAO.getSumOfHRAPaid("999999"), 0);
		assertEquals(0.0, employeeSalHraDAO.getSumOfAmountPaid("999999"), 0);
		assertEquals(3, employeeSalHraDAO.getAllEmpAllowances(id).size());
		// Only one row counts as an other allowance, and its sum of 50 matches the taxable
		// Conveyance row.
		assertEquals(1, employeeSalHraDAO.getAllAnyOtherAllowances(id).size());
		assertEquals(50.0, employeeSalHraDAO.getSumOfAnyOtherAllowances(empId), 0);
		assertEquals(0.0, employeeSalHraDAO.getSumOfAnyOtherAllowances(999999), 0);

		// A Conveyance allowance exists for the employee. With the flag true and the April
		// Conveyance row's id, the check returns false even though the taxable Conveyance row
		// remains.
		assertTrue(employeeSalHraDAO.isAllowancesExist("Conveyance", empId, false, 0));
		assertFalse(employeeSalHraDAO.isAllowancesExist("Conveyance", empId, true, (int) conveyance));
		assertFalse(employeeSalHraDAO.isAllowancesExist("Rent", empId, false, 0));

		// Deleting by row id leaves two of the employee's three rows.
		employeeSalHraDAO.deleteAnyOtherAllowance((int) conveyance);
		assertEquals(2, employeeSalHraDAO.getAllEmpAllowances(id).size());
	}
}
