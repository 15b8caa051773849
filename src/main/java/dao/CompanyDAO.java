/*
 * Reads and updates company records through Hibernate sessions from the generic base DAO, and
 * issues raw SQL that creates per-company databases and copies master tables between them. HQL
 * here uses the entity names company_master, user_master and CompUserBean. importMasters works
 * over its own JDBC connection. It copies the bank, employee and rinrimaster tables from the
 * previous year's company database into a named target database. The target tables must already
 * exist, because createDataBase creates only an empty database.
 */
package dao;

import bean.CompanyMaster;
import bean.UserMaster;

import common.DBConnect;

import dao.generic.GenericHibernateDAO;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.springframework.transaction.annotation.Transactional;

public class CompanyDAO extends GenericHibernateDAO<CompanyMaster, Long> {

	public CompanyDAO() {
		super(CompanyMaster.class);
	}

	@Transactional(readOnly = false)
	public void updateUserByCompany(CompanyMaster companyMaster){
		System.out.println(" In Compamy Dao  to updateUser by Company");
		 
		 // Points the user linked to this company at the company's compId. getUserMaster() must be
		 // non-null, or the call at the serialId binding throws NullPointerException. The count
		 // from executeUpdate is discarded.
		 String hql = "UPDATE user_master SET compId=:compId WHERE serialId=:serialId";
		 Query query = null ;
		 Session session  = getSession();
			 query = session.createQuery(hql);
			 query.setLong("compId", companyMaster.getCompId());
			 query.setLong("serialId", companyMaster.getUserMaster().getSerialId());
			 query.executeUpdate();		 
	}
	

	@Transactional (readOnly = false)
	public boolean checkPAN(String panNo,String id) {
		String hql = null;
		// A null or empty id means any company holding the PAN counts. Any other id excludes that
		// company, so id "15" adds compId<>15 and a company keeping its own PAN on edit is not a
		// duplicate. A non-numeric id throws NumberFormatException when it is bound.
		boolean excludeId = id != null && !id.equals("");
		
		if(excludeId){
			hql = " from company_master WHERE panNo=:panNo and compId<>:compId";
		}
		else{
			hql = " from company_master WHERE panNo=:panNo";
		}
		
		
		Query query = null ;
		Session session  = getSession();
		query = session.createQuery(hql);
		query.setString("panNo", panNo);
		if(excludeId){
			query.setLong("compId", Long.parseLong(id.trim()));
		}
		// True when at least one matching row exists.
		if(query.list().size() > 0){
			return true;
		}else{
			return false;
		}
	}
	
	@Transactional (readOnly = false)
	public String report27A(CompanyMaster comp,String type) {
		return null;
	}
	
	
	@Transactional (readOnly = false)
	public int createDataBase(String databaseName) {
		// The name is placed between backticks as given, and IF NOT EXISTS makes a repeated call
		// harmless. The value from executeUpdate is returned.
		String hql = " create database IF NOT EXISTS `" + databaseName + "`";
		
		Query query = null ;
		Session session  = getSession();
		query = session.createSQLQuery(hql);
		return query.executeUpdate();
	}

	public void importMasters(String databaseName, String finYr,
			Long compId, Session session) {
		String year = "";
		String preDatabaseName = "";
		String hql = "";
		Connection con = null;
		Statement stmt = null;
		try {
			con = new DBConnect().getMasterConnection();
			
			// 2011-2012 is the one case that reads from the following year, 2012-2013.
			if (finYr.equalsIgnoreCase("2011-2012")) {
				year = "2012-2013";
			} else {
				// the year before finYr: 2013-2014 takes the masters of 2012-2013
				int startYear = Integer.parseInt(finYr.substring(0, 4));
				year = (startYear - 1) + "-" + startYear;
			}
			
			// For year 2013-2014 and compId 7, the source is tds2013-2014_7.
			preDatabaseName = "tds" + year + "_" + compId;
			System.out.println("PDB::::::::: " + preDatabaseName);
			stmt = con.createStatement();
			/* Inserting Banks */
			hql = " insert into `" + databaseName + "`.bank_master select * from `" + preDatabaseName + "`.bank_master";
			System.out.println(hql);
			// Each copy runs on its own. If a later copy fails, the rows already inserted stay.
			// The exception is printed and not rethrown, so the caller returns normally.
			stmt.executeUpdate(hql);
			
			/* Inserting employee_master */
			hql = " insert into `" + databaseName + "`.employee_master select * from `" + preDatabaseName + "`.employee_master";
			System.out.println(hql);
			stmt.executeUpdate(hql);
			
			/* Inserting rinrimaster */
			hql = " insert into `" + databaseName + "`.rinrimaster select * from `" + preDatabaseName + "`.rinrimaster";
			System.out.println(hql);
			stmt.executeUpdate(hql);
			
		}catch(Exception exp){
			exp.printStackTrace();
		}finally{
			// Errors while closing are ignored, and the statement is closed before the connection.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception exp) {
				;
			}
			stmt=null;
			con=null;
		}
		
	}
	
	@Transactional (readOnly = false)
	public int createDataBase(String databaseName,Session session) {
		String hql = " create database IF NOT EXISTS `" + databaseName + "`";
		
		Query query = null ;
		query = session.createSQLQuery(hql);
		return query.executeUpdate();
	}
	
	@Transactional (readOnly = true)
	public long getMaxCompId(){
		long maxId = 0l;
		// Builds a max(compId) projection whose first row holds the highest id; for ids 1, 4 and 9
		// the result is 9. A null max leaves 0.
		ProjectionList projList = Projections.projectionList();
		Projection projection = Projections.max("compId");
		projList.add(projection);
		List list = findByCriteriaProjection(projList);
		if(list != null && list.get(0) != null){
			maxId = (Long) list.get(0);
		}
		return maxId;
	}

	@Transactional (readOnly = false)
	public List<CompanyMaster> getCompList(String[] ids) {
		String hql = null;
		List<Long> idGroup = new ArrayList<Long>();
		Query query = null ;
		try{
			// Each id is trimmed and parsed, so " 12" becomes 12. A bad value is rethrown wrapped
			// in RuntimeException.
			for (String id : ids) {
				idGroup.add(Long.valueOf(id.trim()));
			}
			
			hql = " from company_master WHERE compId in (:compIds) ";
			System.out.println("hql hql  hql  hql  hql    " + hql);
			Session session  = getSession();
			query = session.createQuery(hql);
			query.setParameterList("compIds", idGroup);
		}catch(Exception exp){
			exp.printStackTrace();
			throw new RuntimeException(exp);
		}finally{
			hql = null;
			idGroup = null;
		}
		// The query runs after finally, which only clears local references.
		return query.list();
	}

	public List<CompanyMaster> getCompaniesOfUser(UserMaster user,Session session) {
		System.out.println(" In Compamy Dao  to getCompaniesOfUser ");
		String hql = null;
		// Only a user whose userId is non-null and whose type is "admin" (in any case) sees every
		// company. Everyone else gets the companies mapped to their serialId in CompUserBean.
		if(user.getUserId() != null && user.getUserType() != null && user.getUserType().equalsIgnoreCase("admin")){
			hql = "from company_master";
		}else{
			// serialId is written into the HQL as a quoted literal rather than bound.
			hql = "from company_master where compId in (select compId from CompUserBean where userId  = '"
					+ user.getSerialId() + "')";
		}
		System.out.println("hql hql hql ============>>>>>>>>>>     " + hql);
		
		Query query = null ;
		try{
			query = session.createQuery(hql);
		}catch(Exception exp){
			exp.printStackTrace();
		}finally{
			
			hql = null;
		}
		// If createQuery failed, query is still null here and list() throws NullPointerException.
		return query.list();
	}

}
