/*
 * Looks up and updates UserMaster records with HQL. Lookups use the inherited session under Spring
 * transactions and Query.iterate, which fetches matching ids first and loads each entity as the
 * iterator advances; updateUser opens its own session and getUser takes one.
 */
package dao;

import bean.UserMaster;

import dao.generic.GenericHibernateDAO;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.transaction.annotation.Transactional;

public class UserMasterDAO extends GenericHibernateDAO<UserMaster,Long> {

	public UserMasterDAO() {
		super(UserMaster.class);
	}
	
	/**
	 * Matches both userId and password; if several rows match, the last one is returned, and null
	 * when none do.
	 */
	@Transactional(readOnly = false)
	public UserMaster checkUser(UserMaster user){
		String hql = " from user_master WHERE userId=:userId and pword=:pword  ";
		Query query = null;
		Session session = getSession();
		query = session.createQuery(hql);
		query.setParameter("userId", user.getUserId());
		query.setParameter("pword", user.getPassword());
		Iterator<UserMaster> it = query.iterate();
		UserMaster um = null;
		while (it.hasNext()) {
			um = it.next();
		}
		return um;
	}
	/**
	 * True when at least one row has this userId.
	 */
	@Transactional(readOnly = false)
	public boolean checkUserID(String user){
		
		String hql = " from user_master WHERE userId=:userId ";
		Query query = null;
		Session session = getSession();
		query = session.createQuery(hql);
		query.setParameter("userId", user);
		Iterator it = query.iterate();
		if (it.hasNext()) {
	           return true;
	        }
		else
		{
			return false;
		}
		
	}
	
	
	/**
	 * Returns the first row with this userId, or null.
	 */
	@Transactional(readOnly = false)
	public UserMaster checkUser(String user){
		String hql = " from user_master WHERE userId=:userId ";
		Query query = null;
		Session session = getSession();
		query = session.createQuery(hql);
		query.setParameter("userId", user);
		Iterator it = query.iterate();
		if (it.hasNext()) {
	           return (UserMaster)it.next();
	        }
		else
		{
			return null;
		}
		
	}
	/**
	 * The iterator is handed back unconsumed, so entities load as the caller walks it.
	 */
	@Transactional(readOnly = false)
	public Iterator<UserMaster> checkCompany(String userId){
		String hql = " from user_master WHERE userId=:userId";
		Query query = null;
		Session session = getSession();
		System.out.println("user id in usermasterDao:"+userId);
		query = session.createQuery(hql);
		query.setParameter("userId", userId);
		 Iterator itr = query.iterate();
		return itr;
	}
	
	public void updateUser(UserMaster user){
		// The flag is cleared on the passed object before update, and flush writes the change
		// before the session closes.
		Session session=super.getSessionFactory().openSession();
		user.setIsloggedin(false);
		session.update(user);
		session.flush();
		session.close();
	}
	
	public List<UserMaster> getUser(UserMaster user,Session session) {
		String hql  = null;
		// An admin (non-null userId, type admin in any case) sees every user; others see only
		// users whose underUser equals their serialId.
		if(user.getUserId()!=null && user.getUserType()!=null && user.getUserType().equalsIgnoreCase("admin"))
			hql = "from user_master";
		else				
			hql = "from user_master where underUser = '"+user.getSerialId()+"' ";
		System.out.println("hql hql hql ============>>>>>>>>>>     "+hql);
		Query query	= null;
		try {
			query	= session.createQuery(hql);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			hql	= null;
		}
		return query.list();
	}
	
}
