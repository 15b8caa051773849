/*
 * Reads per-employee entries of a SalChallan through Hibernate, as whole entities or as projected
 * and summed columns. Most methods use the inherited session inside a read-only transaction; one
 * overload runs on a caller-supplied session and getEmpChallan opens and closes its own.
 * Projection rows are Object[] in the order properties are added, so callers index them by
 * position.
 */
package dao;

import bean.SalChallan;
import bean.SalEmpChallan;

import dao.generic.GenericHibernateDAO;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Transactional;

public class SalEmpChallanDAO extends GenericHibernateDAO<SalEmpChallan,Long>{

	public SalEmpChallanDAO()
	{
		super(SalEmpChallan.class);
	}
	
	
	/**
	 * Each row holds nine values in added order: employee, tds, sur, edu, interestAmt, otherAmt,
	 * amtPaid, dateOfPayment, salEmpId.
	 */
	@Transactional(readOnly = true)
	public List getSalEmpByChallan(SalChallan salChallan){
		ProjectionList projList = Projections.projectionList();
		Criterion criterion = Restrictions.eq("salChallan", salChallan);
		projList.add(Projections.property("employee"));
		projList.add(Projections.property("tds"));
		projList.add(Projections.property("sur"));
		projList.add(Projections.property("edu"));
		projList.add(Projections.property("interestAmt"));
		projList.add(Projections.property("otherAmt"));
		projList.add(Projections.property("amtPaid"));
		projList.add(Projections.property("dateOfPayment"));
		projList.add(Projections.property("salEmpId"));
		List result = findByCriteriaProjection(projList, criterion);		
		return result;
	}
	
	/**
	 * Row is [count, tds, sur, edu, interestAmt, otherAmt sums, salChallan]; filtered to one
	 * challan and grouped by it, the list has one row or none.
	 */
	@Transactional(readOnly = true)
	public List getSalAmtByChallan(SalChallan salChallan){
		ProjectionList projList = Projections.projectionList();
		Criterion criterion = Restrictions.eq("salChallan", salChallan);
		projList.add(Projections.rowCount());
		projList.add(Projections.sum("tds"));
		projList.add(Projections.sum("sur"));
		projList.add(Projections.sum("edu"));
		projList.add(Projections.sum("interestAmt"));
		projList.add(Projections.sum("otherAmt"));
		projList.add(Projections.groupProperty("salChallan"));
		List result = findByCriteriaProjection(projList, criterion);		
		return result;
	}
	/**
	 * Returns [count, sum sur, sum edu, sum tds, sum amtPaid] over entries whose challan is in the
	 * given quarter; failures are rethrown unchecked.
	 */
	@Transactional(readOnly = true)
	public Object[] getControlTotal(String quarter , String type){
		List list=null;
		try{			
		Criterion criterion1 = Restrictions.eq("salChallan.quarter", quarter);
				
		Session session = getSession();
		Criteria criteria = session.createCriteria(SalEmpChallan.class);
		// The alias lets the criterion reach the joined challan's quarter.
		criteria.createAlias("salChallan", "salChallan");
		criteria.add(criterion1);
		ProjectionList proList=Projections.projectionList();
		proList.add(Projections.rowCount());
		proList.add(Projections.sum("sur"));
		proList.add(Projections.sum("edu"));
		proList.add(Projections.sum("tds"));
		proList.add(Projections.sum("amtPaid"));
		criteria.setProjection(proList);
		list=criteria.list();
		
		}catch(Exception e){e.printStackTrace();throw new RuntimeException(e);}
		
		// Aggregates without grouping yield one row, so index 0 exists.
		return (Object[])list.get(0);
	}
	
	
	/**
	 * On failure the error is printed and null is returned.
	 */
	@Transactional(readOnly = true)
	public List getSalEmpChallanid(long SalChallanId) {
		List list=null;
		try{
			Session session = getSession();
			Query query = session.createQuery("from sal_emp_challan where salChallanId = :SalChallanId ");
			query.setParameter("SalChallanId", SalChallanId);
			list = query.list();
		}catch(Exception e){e.printStackTrace();}
		
		return list;
	}
	
	/**
	 * Runs on the caller's session, within whatever transaction the caller holds.
	 */
	public List getSalEmpChallanid(long SalChallanId,Session session) {
		List list=null;
		try{
			
			Query query = session.createQuery("from sal_emp_challan where salChallanId = :SalChallanId ");
			query.setParameter("SalChallanId", SalChallanId);
			list = query.list();
		}catch(Exception e){e.printStackTrace();}
		
		return list;
	}
	
	/**
	 * The HQL must select four Double columns; only the first row is read, and with no rows or on
	 * failure unset slots stay null.
	 */
	@Transactional(readOnly = true)
	public Double[] getDepositAmtByempId(String  hql) {
		Double[] sum = new Double[4];
		
		try{
			Session session = getSession();
			System.out.println("HQL::::::::::::::::::::::::::"+hql);
			Iterator iter = session.createQuery(hql).list().iterator();
			
			
			if(iter.hasNext()){
				Object[] obj = (Object[]) iter.next();
				sum[0] =(Double) obj[0];
				sum[1] =(Double) obj[1];
				sum[2] =(Double) obj[2];
				sum[3] =(Double) obj[3];
			}
			
		}catch(Exception e){e.printStackTrace();}
		
		return sum;
	}
	
	@Transactional(readOnly = true)
	public Double getDepositAmt(String  hql) {
		Double sum = null;
		
		try{
			Session session = getSession();
			System.out.println("HQL::::::::::::::::::::::::::"+hql);
			// An aggregate over no rows gives null, mapped to 0 below; if the query throws, null
			// is returned.
			sum = (Double) session.createQuery(hql).uniqueResult();
			
			if(sum == null){
				sum = 0d;
			}
		}catch(Exception e){e.printStackTrace();}
		
		return sum;
	}
	/**
	 * Works on its own session, closed in finally. Rows sort by the challan quarter; a non-numeric
	 * empId throws in parseInt and yields null.
	 */
	public List<SalEmpChallan> getEmpChallan(String empId) {
		List<SalEmpChallan> salEmpChallansList = null;
		Session sess = super.getSessionFactory().openSession();
		Query query	= null;
		String hql = null;
		try {
			hql = "from sal_emp_challan where employee.id=:empId " +
					"order by salChallan.quarter";
			query = sess.createQuery(hql);
			query.setInteger("empId", Integer.parseInt(empId));
			salEmpChallansList = query.list();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(sess!=null && sess.isOpen())
				sess.close();
			hql	= null;
			query	= null;
			System.gc();
		}
		return salEmpChallansList;
	}
}
