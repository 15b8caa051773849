/*
 * Turns a form field's text into the BankMaster with that id, read through the injected BankDAO.
 */
package services;

import dao.BankDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the BankMaster it names.
 */
public class BankNamePropertyEditor extends PropertyEditorSupport {

	@Autowired
	private BankDAO bankDAO;

	public void setBankDAO(BankDAO bankDAO) {
		this.bankDAO = bankDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank text gives null, and " 7 " is trimmed to id 7. Text that is not a number throws
		// NumberFormatException. An id with no row gives null, since findById uses Session.get
		// here.
		setValue(text == null || text.trim().length() == 0 ? null : bankDAO.findById(Long.valueOf(text.trim()), false, false));
	}
}
