/*
 * Generic Hibernate DAO for UserPrivMaster keyed by Integer, with no extra queries.
 */
package dao;

import bean.UserPrivMaster;

import dao.generic.GenericHibernateDAO;

public class UserPrivDAO extends GenericHibernateDAO<UserPrivMaster,Integer>{
	 public UserPrivDAO()
	 {
		super(UserPrivMaster.class);
	 }
	
}
