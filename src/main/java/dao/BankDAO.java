/*
 * Gives BankMaster, keyed by Long, the generic Hibernate finders and saves.
 */
package dao;

import bean.BankMaster;

import dao.generic.GenericHibernateDAO;

public class BankDAO extends GenericHibernateDAO<BankMaster, Long> {

	public BankDAO() {
		super(BankMaster.class);
	}

}
