/*
 * Turns a form field's text into the StateMaster with that id, read through the injected StateDAO.
 */
package services;

import dao.StateDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the StateMaster it names.
 */
public class StatePropertyEditor extends PropertyEditorSupport {

	@Autowired
	private StateDAO stateDAO;

	public void setStateDAO(StateDAO stateDAO) {
		this.stateDAO = stateDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank or null text sets null without a lookup. Other text is trimmed and parsed with
		// Integer.valueOf, so a non-number throws NumberFormatException before the DAO is called.
		setValue(text == null || text.trim().length() == 0 ? null : stateDAO.findById(Integer.valueOf(text.trim()), false, false));
	}
}
