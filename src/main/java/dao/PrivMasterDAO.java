/*
 * Gives Privmaster, keyed by Integer, the generic Hibernate finders and saves.
 */
package dao;

import bean.Privmaster;

import dao.generic.GenericHibernateDAO;

public class PrivMasterDAO extends GenericHibernateDAO<Privmaster, Integer> {

	public PrivMasterDAO() {
		super(Privmaster.class);
	}

}
