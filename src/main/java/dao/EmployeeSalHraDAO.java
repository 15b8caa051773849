/*
 * Sums, lists, checks and deletes EmployeeSalHra rows for one employee. Most methods open a fresh
 * session from the session factory, run one HQL query, then close it in finally and call
 * System.gc(). The two list methods query through the base class's findByCriteria instead. Sum
 * methods return 0.0 when nothing matches. A String empId is parsed with Integer.parseInt, which
 * throws NumberFormatException before any session is opened.
 */
package dao;

import bean.EmployeeSalHraBean;

import dao.generic.GenericHibernateDAO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Transactional;

public class EmployeeSalHraDAO extends GenericHibernateDAO<EmployeeSalHraBean, Integer> {

	public EmployeeSalHraDAO() {
		super(EmployeeSalHraBean.class);
	}
	
	public Double getSumOfAmountPaid(String empId){
		Double sum = 0.0;
		// Sums amountpaid over every row of this employee, with no filter on type or component.
		String hql  = "select sum(amountpaid) from EmployeeSalHra where empid=:em";
		 int em = Integer.parseInt(empId);
		 Session sess  =  getSessionFactory().openSession();
		 
		 Query q = null;
		 try
		 {
			 q   =  sess.createQuery(hql);
			 q.setInteger("em",em); 
			 sum = (Double)q.uniqueResult();
			 // uniqueResult gives null when no rows match, so an employee with no rows yields 0.0.
			 if(sum==null){
				 sum = 0.0;
			 }
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
			 // The failure is printed, then rethrown wrapped. The session is still closed in
			 // finally.
			 throw new RuntimeException(exp);
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 hql = null;
			 System.gc();
		 }
		return sum;
	}
	
	
	public List<EmployeeSalHraBean> getAllEmpAllowances(String empId){
		List<EmployeeSalHraBean> list = null;
		 int em = Integer.parseInt(empId);
		 Session sess  =  getSessionFactory().openSession();
		 Criterion criterion =null;
		 try
		 {
			 // The criterion uses the property name "EmpId", whereas the HQL elsewhere writes
			 // empid.
			 criterion = Restrictions.eq("EmpId", em);
			 list =  findByCriteria(criterion);
		 }
		 catch(Exception exp)
		 {
			 // On failure the exception is swallowed and null is returned, not an empty list.
			 exp.printStackTrace();   
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 System.gc();
		 }
		return list;
	}
	
	@Transactional 
	public List<EmployeeSalHraBean> getAllAnyOtherAllowances(String empId){
		List<EmployeeSalHraBean> list = null;
		 int em = Integer.parseInt(empId);
		 Session sess  =  getSessionFactory().openSession();
		 Criterion criterion =null, criterion1 = null, criterion2=null;
		 try
		 {
			 criterion = Restrictions.eq("EmpId", em);
			 // Keeps rows whose compname is not empty or not null, and whose types equals "April",
			 // for this employee.
			 criterion1 = Restrictions.or(Restrictions.ne("compname",""), Restrictions.ne("compname", null));
			 criterion2 = Restrictions.eq("types", "April");
			 list =  findByCriteria(criterion, criterion1, criterion2);
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 System.gc();
		 }
		return list;
	}
	
	public Double getSumOfAnyOtherAllowances(int empId){
		Double sum = 0.0;
		 Session sess  =  getSessionFactory().openSession();
		 System.out.println("EEEEEEEEEEEEEEEEEEEEE:: " + empId);
		 // Sums taxableamount only over rows with a non-empty compname and types 'taxable'.
		 String hql  = "select sum(taxableamount) from EmployeeSalHra where compname !='' and empid =:empId and types='taxable'";
		 Query q = null;
		 try
		 {
			 q   =  sess.createQuery(hql);
			 q.setInteger("empId",empId); 
			 sum = (Double)q.uniqueResult();
			
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
			 throw new RuntimeException(exp);
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 System.gc();
		 }
		 System.out.println("SSSSSSSSSSSSSSSSSS:: " + sum);
		// The null check runs after the session is closed, so no matching rows gives 0.0.
		if(sum==null){
			 sum = 0.0;
		 }
		
		return sum;
	}
	
	@Transactional
	public Boolean isAllowancesExist(String compName, int empId, Boolean isEdit,int id){
		 Session sess  =  getSessionFactory().openSession();
		 Boolean isExist = false;
		 String hql = "";
		 // In edit mode the row being edited is excluded. Saving row 5 as "Bonus" when only row 5
		 // holds "Bonus" therefore returns false.
		 if(isEdit){
			  hql  = "select compname from EmployeeSalHra where compname =:compName and empid =:empId and id !=:id and types='April'";
		 }else{
			  hql  = "select compname from EmployeeSalHra where compname =:compName and empid =:empId and types='April'";
		 }
		 
		 
		 Query q = null;
		 try
		 {
			 q   =  sess.createQuery(hql);
			 q.setString("compName", compName);
			 q.setInteger("empId",empId); 
			 if(isEdit){
				 q.setInteger("id",id); 
			 }
			 // uniqueResult throws when more than one row matches. That error reaches the caller
			 // wrapped in RuntimeException.
			 String allowanceName = (String)q.uniqueResult();
			 if(allowanceName != null && allowanceName.equalsIgnoreCase(compName)){
				 isExist = true;
			 }
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
			 throw new RuntimeException(exp);
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 System.gc();
		 }
		 return isExist;
	}
	
	@Transactional
	public void deleteAnyOtherAllowance(int id){
		 Session sess  =  getSessionFactory().openSession();
		 String hql = "";
		// Deletes by primary id alone. An id that matches no row removes nothing and raises no
		// error.
		hql  = "delete from EmployeeSalHra where id =:id ";
		
		 Query q = null;
		 try
		 {
			 q   =  sess.createQuery(hql);
			 q.setInteger("id",id); 
			 q.executeUpdate();
			
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
			 throw new RuntimeException(exp);
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 System.gc();
		 }
	}
	
	
	public Double getSumOfHRAPaid(String empId){
		Double sum = 0.0;
		// Same as getSumOfAmountPaid, but over hrapaid.
		String hql  = "select sum(hrapaid) from EmployeeSalHra where empid=:em";
		 int em = Integer.parseInt(empId);
		 Session sess  =  getSessionFactory().openSession();
		 
		 Query q = null;
		 try
		 {
			 q   =  sess.createQuery(hql);
			 q.setInteger("em",em); 
			 sum = (Double)q.uniqueResult();
			 if(sum==null){
				 sum = 0.0;
			 }
		 }
		 catch(Exception exp)
		 {
			 exp.printStackTrace();   
			 throw new RuntimeException(exp);
		 }
		 finally
		 {
			 if(sess!=null && sess.isOpen())  
			 {
				 sess.close();
			 }
			 hql = null;
			 System.gc();
		 }
		 return sum;
	}
	
	
}
