/*
 * Checks company users made through User.crux. A user saved by admin is typed CompUser and sees
 * only its ticked companies, and saving again replaces its comp_user links. A company user can't
 * save over a user outside its list, and an empty user id is never saved. Helpers insert a second
 * company and post the user form through MockMvc, then read the results back from user_master and
 * comp_user through JDBC.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import bean.CompanyMaster;
import common.ContextTest;

public class CompUserControllerTest extends ContextTest {

	/**
	 * Returns the generated compId of a new company beside company 1, the one login chooses.
	 */
	private long secondCompany() {
		return insert("insert into company_master (serialId, compName, stateId, authStateId, deductorTypeId) values (1, 'Second Co', 19, 19, 1)");
	}

	/**
	 * An empty serialId makes a new user, and a given one saves over that user. Each compId
	 * becomes one company parameter. The saved user's serialId is read back by userId, which must
	 * match exactly one row.
	 */
	private long saveCompUser(MockHttpSession admin, String serialId, String userId, long... compIds) throws Exception {
		String[] companies = new String[compIds.length];
		for (int i = 0; i < compIds.length; i++) {
			companies[i] = String.valueOf(compIds[i]);
		}
		mvc.perform(post("/User.crux").session(admin).param("serialId", serialId).param("userId", userId).param("password", "pw")
				.param("company", companies)).andExpect(redirectedUrl("User.crux"));
		return jdbc.queryForObject("select serialId from user_master where userId = ?", Long.class, userId);
	}

	private List<Long> linkedCompanies(long serialId) {
		return jdbc.queryForList("select compId from comp_user where userId = ? order by compId", Long.class, serialId);
	}

	@Test
	public void aCompanyUserSeesOnlyTheCompaniesTickedForIt() throws Exception {
		MockHttpSession admin = login("admin", "admin");
		long second = secondCompany();
		long serialId = saveCompUser(admin, "", "cuser1", second);
		Map<String, Object> row = jdbc.queryForMap("select userType, underUser from user_master where serialId = ?", serialId);
		assertEquals("CompUser", row.get("userType"));
		// A user made by admin must be under user 1.
		assertEquals(1L, ((Number) row.get("underUser")).longValue());

		Map<String, Object> model = mvc.perform(get("/User.crux").param("userOnEdit", String.valueOf(serialId)).session(admin))
				.andExpect(view().name("CompUser")).andReturn().getModelAndView().getModel();
		// compListString wraps each linked id in commas, as getCompOfUser builds it: a second
		// company with id 5 gives ",5,".
		assertEquals("," + second + ",", model.get("compListString"));

		MockHttpSession user = login("cuser1", "pw");
		// Logged in as the new user, the company list must hold only the one linked company.
		List<?> companies = (List<?>) mvc.perform(get("/CompanyMaster.crux").session(user)).andReturn().getModelAndView().getModel().get("compList");
		assertEquals(1, companies.size());
		assertEquals(second, ((CompanyMaster) companies.get(0)).getCompId().longValue());
	}

	@Test
	public void savingAgainReplacesTheCompanyLinks() throws Exception {
		MockHttpSession admin = login("admin", "admin");
		long second = secondCompany();
		long serialId = saveCompUser(admin, "", "cuser2", 1, second);
		assertEquals(2, linkedCompanies(serialId).size());
		// The second save, with only the second company ticked, must drop the link to company 1
		// and keep just the second.
		saveCompUser(admin, String.valueOf(serialId), "cuser2", second);
		assertEquals(1, linkedCompanies(serialId).size());
		assertEquals(second, linkedCompanies(serialId).get(0).longValue());
		// The plain list page must still carry its paging, user and company lists.
		mvc.perform(get("/User.crux").session(admin)).andExpect(model().attributeExists("pageList", "userMasterList", "compList"));
	}

	@Test
	public void aUserNotInTheListIsRefusedAndAnInvalidOneIsNotSaved() throws Exception {
		MockHttpSession admin = login("admin", "admin");
		saveCompUser(admin, "", "boss", 1);
		// boss and other are both made by admin, so other is not in boss's list.
		long other = saveCompUser(admin, "", "other", 1);
		MockHttpSession boss = login("boss", "pw");
		// Open Hibernate sessions are counted before the refused post, so the check after it shows
		// the refusal leaves none open.
		long open = openSessions();
		mvc.perform(get("/User.crux").session(boss)).andExpect(view().name("CompUser"));
		// boss posts other's serialId. This must be refused with the message, and other must not
		// be renamed to taken.
		mvc.perform(post("/User.crux").session(boss).param("serialId", String.valueOf(other)).param("userId", "taken").param("password", "pw")
				.param("company", "1")).andExpect(redirectedUrl("ShowMessage.crux?redirectUrl=User.crux&message=This user is not under you"));
		assertEquals(open, openSessions());
		assertEquals("other", jdbc.queryForObject("select userId from user_master where serialId = ?", String.class, other));

		// An empty userId must give a field error on the form, and no row with an empty userId may
		// be saved.
		mvc.perform(post("/User.crux").session(admin).param("userId", "").param("password", "pw").param("company", "1"))
				.andExpect(view().name("CompUser")).andExpect(model().attributeHasFieldErrors("userMaster", "userId"));
		assertEquals(0, jdbc.queryForObject("select count(*) from user_master where userId = ''", Integer.class).intValue());
	}
}
