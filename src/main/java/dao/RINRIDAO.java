/*
 * Gives RINRIMaster, keyed by Long, the generic Hibernate finders and saves.
 */
package dao;

import bean.RINRIMaster;

import dao.generic.GenericHibernateDAO;

public class RINRIDAO extends GenericHibernateDAO<RINRIMaster, Long> {

	public RINRIDAO() {
		super(RINRIMaster.class);
	}

}
