/*
 * Gives SalChallan, keyed by Integer, the generic Hibernate finders and saves.
 */
package dao;

import bean.SalChallan;

import dao.generic.GenericHibernateDAO;

public class SalChallanDAO extends GenericHibernateDAO<SalChallan, Integer> {

	public SalChallanDAO() {
		super(SalChallan.class);
	}

}
