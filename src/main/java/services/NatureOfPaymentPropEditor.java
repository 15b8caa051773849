/*
 * Turns a form field's text into the NatureOfPayment with that id, read through the injected
 * NatureOfPaymentDAO.
 */
package services;

import dao.NatureOfPaymentDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the NatureOfPayment it names.
 */
public class NatureOfPaymentPropEditor extends PropertyEditorSupport {

	@Autowired
	private NatureOfPaymentDAO natureOfPaymentDAO;

	public void setNatureOfPaymentDAO(NatureOfPaymentDAO natureOfPaymentDAO) {
		this.natureOfPaymentDAO = natureOfPaymentDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank text gives null, and " 32 " is trimmed to Integer 32. Text that is not a number
		// throws NumberFormatException. An id with no row gives null, since findById uses
		// Session.get here.
		setValue(text == null || text.trim().length() == 0 ? null : natureOfPaymentDAO.findById(Integer.valueOf(text.trim()), false, false));
	}
}
