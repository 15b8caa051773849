/*
 * Hibernate DAO for EmployeeMaster records keyed by Long. It adds a PAN duplicate check shaped
 * like the company one.
 */
package dao;

import bean.EmployeeMaster;

import dao.generic.GenericHibernateDAO;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.transaction.annotation.Transactional;

public class EmployeeDAO extends GenericHibernateDAO<EmployeeMaster, Long> {

	public EmployeeDAO() {
		super(EmployeeMaster.class);
	}
	
	@Transactional (readOnly = false)
	public boolean checkPAN(String panNo,String id) {
		String hql = null;
		// A null or empty id checks every employee. Otherwise empId<>id excludes the employee
		// being edited, so keeping your own PAN returns false.
		boolean excludeId = id != null && !id.equals("");
		
		if(excludeId){
			hql = " from employee_master WHERE panNo=:panNo and empId<>:empId";
		}
		else{
			hql = " from employee_master WHERE panNo=:panNo";
		}
		
		
		Query query = null ;
		Session session  = getSession();
		query = session.createQuery(hql);
		query.setString("panNo", panNo);
		if(excludeId){
			query.setLong("empId", Long.parseLong(id.trim()));
		}
		if(query.list().size() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	
}
