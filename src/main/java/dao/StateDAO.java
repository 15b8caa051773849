/*
 * Generic Hibernate DAO for StateMaster keyed by Integer, with no extra queries.
 */
package dao;

import bean.StateMaster;

import dao.generic.GenericHibernateDAO;

public class StateDAO extends GenericHibernateDAO<StateMaster,Integer>	{
	public StateDAO()
	 {
		super(StateMaster.class);
	 }

}
