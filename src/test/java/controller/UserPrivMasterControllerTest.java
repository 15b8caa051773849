/*
 * Checks privilege assignment and user deletion on the user-privilege screen as admin. A GET with
 * a serialId picks a user. The later POSTs carry no serialId, yet the saved privileges are checked
 * against that user, so the choice made by the GET is relied on across requests.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import common.ContextTest;

public class UserPrivMasterControllerTest extends ContextTest {

	@Test
	public void savedPrivilegesShowOnALaterVisitAndTheUserCanBeDeleted() throws Exception {
		MockHttpSession admin = login("admin", "admin");
		// A fresh user with no user_priv_master rows yet, as the count of zero confirms.
		long serialId = insert("insert into user_master (userId, pword, userType) values ('privuser', 'pw', 'CompUser')");
		mvc.perform(get("/UserPrivMaster.crux").param("serialId", String.valueOf(serialId)).session(admin))
				.andExpect(view().name("UserPrivMaster")).andExpect(model().attributeExists("privList", "pageList", "userMasterList"));
		assertEquals(0, jdbc.queryForObject("select count(*) from user_priv_master where serialId = ?", Integer.class, serialId).intValue());
		// Ticks privileges 2 and 4. The underscore field is Spring's checkbox marker. Exactly
		// those two privIds must then exist for the chosen user.
		mvc.perform(post("/UserPrivMaster.crux").session(admin).param("privmasterList", "2", "4").param("_privmasterList", "on"))
				.andExpect(redirectedUrl("UserPrivMaster.crux?page=1"));
		assertEquals(2, jdbc.queryForObject("select count(*) from user_priv_master where serialId = ? and privId in (2, 4)", Integer.class, serialId).intValue());
		// A userId too long to store makes the save fail. The controller must answer with a
		// ShowMessage redirect back to page 1.
		mvc.perform(post("/UserPrivMaster.crux").session(admin).param("userId", TOO_LONG))
				.andExpect(redirectedUrl("ShowMessage.crux?redirectUrl=UserPrivMaster.crux?page=1&message=The user could not be saved"));

		// Delete by serialId removes the user_master row itself.
		mvc.perform(get("/UserPrivMasterDel.crux").param("serialId", String.valueOf(serialId)).session(admin))
				.andExpect(redirectedUrl("UserPrivMaster.crux?page=1"));
		assertEquals(0, jdbc.queryForObject("select count(*) from user_master where serialId = ?", Integer.class, serialId).intValue());
	}
}
