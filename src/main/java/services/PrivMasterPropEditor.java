/*
 * Turns a form field's text into the Privmaster with that id, read through the injected
 * PrivMasterDAO.
 */
package services;

import dao.PrivMasterDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the Privmaster it names.
 */
public class PrivMasterPropEditor extends PropertyEditorSupport {

	@Autowired
	private PrivMasterDAO privMasterDAO;

	public void setPrivMasterDAO(PrivMasterDAO privMasterDAO) {
		this.privMasterDAO = privMasterDAO;
	}

	@Override
	public void setAsText(String text) {
		// Blank text gives null, and other text is trimmed and parsed as an Integer. A missing id
		// gives null, since findById with both flags false calls Session.get.
		setValue(text == null || text.trim().length() == 0 ? null : privMasterDAO.findById(Integer.valueOf(text.trim()), false, false));
	}
}
