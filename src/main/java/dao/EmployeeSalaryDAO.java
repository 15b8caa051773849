package dao;

import bean.EmployeeMaster;
import bean.EmployeeSalaryBean;

import dao.generic.GenericHibernateDAO;

import java.util.List;

import org.hibernate.Session;

/**
 * Reads the employees' salary computations (table employeesalary), whose head ids are those of
 * salary_config_company: 100 is the gross total income; a total head's children are its detail heads.
 */
public class EmployeeSalaryDAO extends GenericHibernateDAO<EmployeeSalaryBean, Integer> {

	/** The heads of the SD record, in the order it writes them. */
	private static final Integer[] SD_HEADS = { 86, 90, 91, 99, 100, 125, 126, 127, 128, 129, 130, 133, 134, 145, 146 };

	public EmployeeSalaryDAO() {
		super(EmployeeSalaryBean.class);
	}

	/** 0: how many employees have a salary computation; 1: the sum of their gross total income. */
	public Object[] countAndGetGrossTotalIncome() {
		Object count = getSession().createQuery("select count(distinct s.empid) from employeesalary s").uniqueResult();
		Object income = getSession().createQuery("select sum(s.total) from employeesalary s where s.id = 100").uniqueResult();
		return new Object[] { count, income };
	}

	@SuppressWarnings("unchecked")
	public List<EmployeeMaster> getAllEmployees(Session session) {
		return session.createQuery("from employee_master e where e.empId in (select s.empid from employeesalary s)"
				+ " order by e.empId").list();
	}

	@SuppressWarnings("unchecked")
	public List<EmployeeSalaryBean> getTotal(EmployeeMaster employee, Session session) {
		return session.createQuery("from employeesalary s where s.empid = :empId and s.id in (:heads) order by s.id")
				.setLong("empId", employee.getEmpId()).setParameterList("heads", SD_HEADS).list();
	}

	public Long countDeduction(EmployeeMaster employee, int parentId, Session session) {
		return Long.valueOf(getDeductionList(employee, parentId, session).size());
	}

	public Integer countDeductionUnder(EmployeeMaster employee, int parentId, Session session) {
		return countDeduction(employee, parentId, session).intValue();
	}

	/** The employee's detail heads under the parent head that hold an amount, in head order. */
	@SuppressWarnings("unchecked")
	public List<EmployeeSalaryBean> getDeductionList(EmployeeMaster employee, int parentId, Session session) {
		return session.createQuery("from employeesalary s where s.empid = :empId and s.parentid = :parentId"
				+ " and s.levels = 3 and s.amount > 0 order by s.id")
				.setLong("empId", employee.getEmpId()).setInteger("parentId", parentId).list();
	}
}
