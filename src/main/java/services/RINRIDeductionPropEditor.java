/*
 * Turns a form field's text into the RINRIDeduction with that id, read through the injected
 * RINRIDeductionDAO.
 */
package services;

import dao.RINRIDeductionDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the RINRIDeduction it names.
 */
public class RINRIDeductionPropEditor extends PropertyEditorSupport {

	@Autowired
	private RINRIDeductionDAO rinriDeductionDAO;

	public void setRinriDeductionDAO(RINRIDeductionDAO rinriDeductionDAO) {
		this.rinriDeductionDAO = rinriDeductionDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank text gives null, and other text is trimmed and parsed as a Long, so "x1" throws
		// NumberFormatException. A missing id gives null, since findById with both flags false
		// calls Session.get.
		setValue(text == null || text.trim().length() == 0 ? null : rinriDeductionDAO.findById(Long.valueOf(text.trim()), false, false));
	}
}
