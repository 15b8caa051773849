/*
 * Turns a form field's text into the CompanyMaster with that id, read through the injected
 * CompanyDAO.
 */
package services;

import dao.CompanyDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the CompanyMaster it names.
 */
public class CompanyPropEditor extends PropertyEditorSupport {

	@Autowired
	private CompanyDAO companyDAO;

	public void setCompanyDAO(CompanyDAO companyDAO) {
		this.companyDAO = companyDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank or null text sets null without a lookup. Other text is trimmed and parsed with
		// Long.valueOf, so "abc" throws NumberFormatException before the DAO is called.
		setValue(text == null || text.trim().length() == 0 ? null : companyDAO.findById(Long.valueOf(text.trim()), false, false));
	}
}
