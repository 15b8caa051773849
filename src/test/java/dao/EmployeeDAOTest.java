/*
 * Checks EmployeeDAO.checkPAN(pan, excludedId), which reports whether an employee other than the
 * excluded one holds the PAN. The employee is inserted first and its PAN is derived from the
 * generated key.
 */
package dao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import common.ContextTest;

public class EmployeeDAOTest extends ContextTest {

	@Autowired
	private EmployeeDAO employeeDAO;

	@Test
	public void checkPANFindsAPanOnlyOnAnotherEmployeeWhenAnIdIsExcluded() {
		openSessionInView();
		long empId = insert("insert into employee_master (empName) values ('Pan Holder')");
		String pan = "EMP" + empId;
		jdbc.update("update employee_master set panNo = ? where empId = ?", pan, empId);
		// An empty excluded id counts the holder itself, so the PAN is found.
		assertTrue(employeeDAO.checkPAN(pan, ""));
		// Excluding the only holder gives false, and an unknown PAN with a null id gives false
		// too.
		assertFalse(employeeDAO.checkPAN(pan, String.valueOf(empId)));
		assertFalse(employeeDAO.checkPAN("NOPAN0000N", null));
		// Once a second employee has the same PAN, the check is true even with the first one
		// excluded.
		insert("insert into employee_master (empName, panNo) values ('Same Pan', '" + pan + "')");
		assertTrue(employeeDAO.checkPAN(pan, String.valueOf(empId)));
	}
}
