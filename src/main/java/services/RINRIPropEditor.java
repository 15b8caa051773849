/*
 * Turns a form field's text into the RINRIMaster with that id, read through the injected RINRIDAO.
 */
package services;

import dao.RINRIDAO;

import java.beans.PropertyEditorSupport;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Binds a form's id to the RINRIMaster it names.
 */
public class RINRIPropEditor extends PropertyEditorSupport {

	@Autowired
	private RINRIDAO rinridao;

	public void setRinridao(RINRIDAO rinridao) {
		this.rinridao = rinridao;
	}

	@Override
	public void setAsText(String text) {
		// Blank text gives null, and other text is trimmed and parsed as a Long. A missing id
		// gives null, since findById with both flags false calls Session.get.
		setValue(text == null || text.trim().length() == 0 ? null : rinridao.findById(Long.valueOf(text.trim()), false, false));
	}
}
