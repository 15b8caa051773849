/*
 * Gives NatureOfPayment, keyed by Integer, the generic Hibernate finders and saves.
 */
package dao;

import bean.NatureOfPayment;

import dao.generic.GenericHibernateDAO;

public class NatureOfPaymentDAO extends GenericHibernateDAO<NatureOfPayment, Integer> {

	public NatureOfPaymentDAO() {
		super(NatureOfPayment.class);
	}

}
