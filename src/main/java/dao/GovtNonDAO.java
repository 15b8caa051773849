package dao;

import bean.GovtNon;
import bean.NatureOfPayment;

import dao.generic.GenericHibernateDAO;

import java.util.List;

public class GovtNonDAO extends GenericHibernateDAO<GovtNon, Long> {

	public GovtNonDAO() {
		super(GovtNon.class);
	}

	/** Deposits of the nature whose tax is more than the tax of the deductions they pay. */
	@SuppressWarnings("unchecked")
	public List<GovtNon> getSurPlusList(NatureOfPayment natureOfPayment) {
		return getSession().createQuery("from govt_non_rinri g where g.natureOfPayment = :nop"
				+ " and g.tdsAmt + g.surAmt + g.eduAmt > (select coalesce(sum(d.tdsAmt + d.surAmt + d.eduAmt), 0)"
				+ " from deduction_rinri d where d.govtNon = g) order by g.depositDate")
				.setParameter("nop", natureOfPayment).list();
	}
}
