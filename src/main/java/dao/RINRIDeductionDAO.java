package dao;

import bean.CompanyChooser;
import bean.CompanyMaster;
import bean.GovtNon;
import bean.NatureOfPayment;
import bean.RINRIDeduction;

import dao.generic.GenericHibernateDAO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public class RINRIDeductionDAO extends GenericHibernateDAO<RINRIDeduction, Long> {

	public RINRIDeductionDAO() {
		super(RINRIDeduction.class);
	}

	/** Deductions of the nature, quarter and month of deduction that no deposit pays yet. */
	@SuppressWarnings("unchecked")
	public List<RINRIDeduction> searchDeposit(NatureOfPayment natureOfPayment, String period, int month,
			CompanyChooser companyChooser) {
		return getSession().createQuery("from deduction_rinri d where d.natureOfPayment = :nop and d.period = :period"
				+ " and month(d.deductionDate) = :month and d.govtNon is null order by d.deductionDate")
				.setParameter("nop", natureOfPayment).setString("period", period).setInteger("month", month).list();
	}

	/** Ties the deposit's ticked deductions of that nature and type to it. */
	public int updateDeductionByDeposit(GovtNon govtNon, CompanyMaster companyMaster,
			NatureOfPayment natureOfPayment, String type) {
		List<Long> ids = new ArrayList<Long>();
		for (RINRIDeduction deduction : govtNon.getRinriDeductionList()) {
			ids.add(deduction.getDeductionId());
		}
		if (ids.isEmpty()) {
			return 0;
		}
		return getSession().createQuery("update deduction_rinri set govtNon = :govtNon where deductionId in (:ids)"
				+ " and natureOfPayment = :nop and type = :type")
				.setParameter("govtNon", govtNon).setParameterList("ids", ids)
				.setParameter("nop", natureOfPayment).setString("type", type).executeUpdate();
	}

	/** Unties every deduction from the deposit. */
	public int removeDepositChallanDeductions(GovtNon govtNon) {
		return getSession().createQuery("update deduction_rinri set govtNon = null where govtNon = :govtNon")
				.setParameter("govtNon", govtNon).executeUpdate();
	}

	/**
	 * One row a deduction of the deposit: 0 id, 1 deductee, 2 rate, 3 tds, 4 surcharge, 5 cess, 6 amount,
	 * 7 interest, 8 others, 9 purchase amount, 10 payment date, 11 deduction date, 12 lower deduction,
	 * 13 remarks, 14 grossing up.
	 */
	public List getDeductionPartyByChallan(GovtNon govtNon, Session session) {
		return session.createQuery("select d.deductionId, d.rinriMaster, d.rate, d.tdsAmt, d.surAmt, d.eduAmt, d.amount,"
				+ " d.interestAmt, d.othersAmt, d.purchaseAmt, d.paymentDate, d.deductionDate, d.lowerDeduction,"
				+ " d.remarks, d.grossingUp from deduction_rinri d where d.govtNon = :govtNon order by d.deductionId")
				.setParameter("govtNon", govtNon).list();
	}

	/**
	 * One row of the deposit's deduction sums: 0 count, 1 amount, 2 tds, 3 surcharge, 4 cess, 5 tax,
	 * 6 purchase amount, 7 first and 8 last deduction date, 9 others, 10 interest.
	 */
	public List getDeductionAmtByChallan(GovtNon govtNon, Session session) {
		return session.createQuery("select count(d), sum(d.amount), sum(d.tdsAmt), sum(d.surAmt), sum(d.eduAmt),"
				+ " sum(d.tdsAmt + d.surAmt + d.eduAmt), sum(d.purchaseAmt), min(d.deductionDate), max(d.deductionDate),"
				+ " sum(d.othersAmt), sum(d.interestAmt) from deduction_rinri d where d.govtNon = :govtNon")
				.setParameter("govtNon", govtNon).list();
	}
}
