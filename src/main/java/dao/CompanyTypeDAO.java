/*
 * Binds the generic Hibernate DAO to CompanyTypeMaster entities keyed by Integer.
 */
package dao;

import bean.CompanyTypeMaster;

import dao.generic.GenericHibernateDAO;

public class CompanyTypeDAO extends GenericHibernateDAO<CompanyTypeMaster, Integer> {

	public CompanyTypeDAO() {
		super(CompanyTypeMaster.class);
	}

}
