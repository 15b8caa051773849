/*
 * Drives the bank master pages through MockMvc as admin: saving, listing, loading, editing and
 * deleting a bank. It also checks field errors on an empty form, the message page when the
 * database rejects a value, and the refusal to delete a bank a deposit row references. Results are
 * checked both in the model and directly in bank_master through JDBC.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import bean.BankMaster;
import common.ContextTest;

public class BankMasterControllerTest extends ContextTest {

	private int banks(String name) {
		return jdbc.queryForObject("select count(*) from bank_master where bankName = ?", Integer.class, name);
	}

	@Test
	public void aSavedBankIsListedEditedAndDeleted() throws Exception {
		MockHttpSession session = login("admin", "admin");
		// A save redirects to page 1 of the list. The new id is then read back by name, and
		// queryForObject fails if more than one Andhra Bank row exists.
		mvc.perform(post("/BankMaster.crux").session(session).param("bankName", "Andhra Bank").param("branchCode", "0123456")
				.param("bankState", "19")).andExpect(redirectedUrl("BankMaster.crux?page=1"));
		long bankId = jdbc.queryForObject("select bankId from bank_master where bankName = 'Andhra Bank'", Long.class);

		List<?> list = (List<?>) mvc.perform(get("/BankMaster.crux").session(session)).andExpect(view().name("BankMaster"))
				.andReturn().getModelAndView().getModel().get("bankMasterList");
		// Assumes the new bank is the first entry of the list the controller puts in the model.
		assertEquals("Andhra Bank", ((BankMaster) list.get(0)).getBankName());
		BankMaster bank = (BankMaster) mvc.perform(get("/BankMaster.crux").param("bankId", String.valueOf(bankId)).session(session))
				.andReturn().getModelAndView().getModel().get("bankMaster");
		assertEquals("0123456", bank.getBranchCode());

		// Posting the bankId saves over the same row instead of adding one, changing its state
		// from 19 to 9.
		mvc.perform(post("/BankMaster.crux").session(session).param("bankId", String.valueOf(bankId)).param("bankName", "Andhra Bank")
				.param("branchCode", "7654321").param("bankState", "9"));
		assertEquals(Integer.valueOf(9), jdbc.queryForObject("select bankState from bank_master where bankId = ?", Integer.class, bankId));

		// Deleting redirects to the list, and afterwards no row with that name is left.
		mvc.perform(get("/BankMasterDel.crux").param("bankId", String.valueOf(bankId)).session(session))
				.andExpect(redirectedUrl("BankMaster.crux?page=1"));
		assertEquals(0, banks("Andhra Bank"));
	}

	@Test
	public void anEmptyRequiredFieldShowsItsMessage() throws Exception {
		// An empty name and an absent bankState both give field errors, and the form is shown
		// again with show set to yes.
		mvc.perform(post("/BankMaster.crux").session(login("admin", "admin")).param("bankName", "").param("branchCode", "1"))
				.andExpect(view().name("BankMaster")).andExpect(model().attributeHasFieldErrors("bankMaster", "bankName", "bankState"))
				.andExpect(model().attribute("show", "yes"));
		// TOO_LONG, 60 digits, passes binding but fails when saved, and the expected answer is a
		// redirect to ShowMessage with the save message.
		mvc.perform(post("/BankMaster.crux").session(login("admin", "admin")).param("bankName", "Long Code").param("branchCode", TOO_LONG)
				.param("bankState", "19")).andExpect(redirectedUrl("ShowMessage.crux?redirectUrl=BankMaster.crux?page=1&message=This Bank could not be saved"));
	}

	@Test
	public void aBankThatADepositUsesIsRefusedAndStays() throws Exception {
		MockHttpSession session = login("admin", "admin");
		// Inserted through JDBC, so the bank and a govt_non_rinri row referencing it exist without
		// going through the controllers.
		long bankId = insert("insert into bank_master (bankName, branchCode, bankState) values ('Used Bank', '1111111', 19)");
		insert("insert into govt_non_rinri (bankId, type, period) values (" + bankId + ", 'RI', 'Q1')");
		// The delete must be refused with the in-use message, and the bank row must stay.
		mvc.perform(get("/BankMasterDel.crux").param("bankId", String.valueOf(bankId)).session(session)).andExpect(redirectedUrl(
				"ShowMessage.crux?redirectUrl=BankMaster.crux?page=1&message=This Bank cann't be deleted <br> because it is in use"));
		assertEquals(1, banks("Used Bank"));
		// This request carries no session, so ShowMessage must render without a login.
		mvc.perform(get("/ShowMessage.crux").param("message", "in use").param("redirectUrl", "BankMaster.crux?page=1"))
				.andExpect(view().name("ShowMessage"));
	}
}
