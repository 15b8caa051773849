/*
 * Turns a form field's text into the UserMaster with that id, read through the injected
 * UserMasterDAO.
 */
package services;

import dao.UserMasterDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the UserMaster it names.
 */
public class UserMasterPropEditor extends PropertyEditorSupport {

	@Autowired
	private UserMasterDAO userMasterDAO;

	public void setUserMasterDAO(UserMasterDAO userMasterDAO) {
		this.userMasterDAO = userMasterDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank or null text sets null without a lookup. Other text is trimmed and parsed with
		// Long.valueOf, so a non-number throws NumberFormatException before the DAO is called.
		setValue(text == null || text.trim().length() == 0 ? null : userMasterDAO.findById(Long.valueOf(text.trim()), false, false));
	}
}
