/*
 * Exercises login, company choice, user registration and the guard that sends visitors without a
 * session to index.jsp, all through MockMvc. Login-dependent tests get their session from
 * ContextTest's login helper. Each test then follows the session-scoped state (user, company,
 * companyChooser) or the user_master rows the controllers write.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import bean.CompanyMaster;
import bean.UserMaster;
import common.ContextTest;

public class UserMasterControllerTest extends ContextTest {

	@Test
	public void loginWithTheRightPasswordSetsTheUserOnANewSession() throws Exception {
		// An empty session is passed in so the test can check that login invalidates it and
		// continues on a different session.
		MockHttpSession before = new MockHttpSession();
		MockHttpSession session = (MockHttpSession) mvc.perform(post("/TDSLogin.crux").session(before).param("userId", "admin").param("password", "admin"))
				.andExpect(redirectedUrl("CompanyMaster.crux")).andReturn().getRequest().getSession();
		assertTrue(before.isInvalid());
		assertEquals("admin", ((UserMaster) session.getAttribute("user")).getUserId());
		// Besides the session attribute, a successful login sets isloggedin to 1 on the user's
		// row.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select isloggedin from user_master where userId='admin'", Integer.class));
	}

	@Test
	public void loginWithAWrongPasswordComesBackWithTheMessage() throws Exception {
		// A wrong password redirects back to the login page with the message in the query string,
		// not a rendered view.
		mvc.perform(post("/TDSLogin.crux").param("userId", "admin").param("password", "nope"))
				.andExpect(redirectedUrl("TDSLogin.crux?msg=Invalid User ID or Password"));
	}

	@Test
	public void loginWithEmptyFieldsShowsTheValidationMessages() throws Exception {
		// Empty fields fail binding validation. The login view is rendered again with field errors
		// on both userId and password.
		mvc.perform(post("/TDSLogin.crux").param("userId", "").param("password", ""))
				.andExpect(view().name("TDSLogin")).andExpect(model().attributeHasFieldErrors("userMaster", "userId", "password"));
	}

	@Test
	public void choosingACompanyPutsItIntoTheSessionAndShowsHome() throws Exception {
		MockHttpSession session = login("admin", "admin");
		List<?> companies = (List<?>) mvc.perform(get("/CompanyMaster.crux").session(session))
				.andExpect(view().name("CompanyMaster")).andReturn().getModelAndView().getModel().get("compList");
		// The first company offered to admin has compId 1, the company seeded in the test
		// database.
		assertEquals(1L, ((CompanyMaster) companies.get(0)).getCompId().longValue());
		// Choosing compId 1 redirects to TDSHome.crux and stores both company and companyChooser
		// in the same session.
		mvc.perform(get("/CompanyMaster.crux").param("compId", "1").session(session)).andExpect(redirectedUrl("TDSHome.crux"));
		assertEquals("Demo Traders Pvt Ltd", ((CompanyMaster) session.getAttribute("company")).getCompName());
		assertNotNull(session.getAttribute("companyChooser"));
		// With a company in the session, the home page renders instead of redirecting.
		mvc.perform(get("/TDSHome.crux").session(session)).andExpect(view().name("TDSHome"));
	}

	@Test
	public void aRegisteredUserCanLogIn() throws Exception {
		MockHttpSession session = login("admin", "admin");
		// The admin is offered exactly one company on the registration page.
		List<?> companies = (List<?>) mvc.perform(get("/UserRegistration.crux").session(session))
				.andExpect(view().name("UserRegistration")).andReturn().getModelAndView().getModel().get("companyMasterList");
		assertEquals(1, companies.size());
		// Registers clerk under company 1. The login right after succeeds with the password given
		// here, without a session.
		mvc.perform(post("/UserRegistration.crux").session(session).param("userId", "clerk").param("password", "secret").param("company", "1"))
				.andExpect(redirectedUrl("UserRegistration.crux?msg=User Created Successfully"));
		mvc.perform(post("/TDSLogin.crux").param("userId", "clerk").param("password", "secret"))
				.andExpect(redirectedUrl("CompanyMaster.crux"));
	}

	@Test
	public void aUserWithoutACompanyIsOfferedNone() throws Exception {
		// This user has no comp_user link. The registration page reached under its own login
		// offers an empty company list.
		insert("insert into user_master (userId, pword, userType) values ('nocomp', 'pw', 'CompUser')");
		List<?> companies = (List<?>) mvc.perform(get("/UserRegistration.crux").session(login("nocomp", "pw"))).andReturn().getModelAndView()
				.getModel().get("companyMasterList");
		assertTrue(companies.isEmpty());
	}

	@Test
	public void registeringWithAnEmptyPasswordShowsTheMessage() throws Exception {
		// An empty password fails validation. The registration view returns with a field error on
		// password.
		mvc.perform(post("/UserRegistration.crux").session(login("admin", "admin")).param("userId", "nopass").param("password", ""))
				.andExpect(view().name("UserRegistration")).andExpect(model().attributeHasFieldErrors("userMaster", "password"));
	}

	@Test
	public void everyPageButTheLoginSendsAVisitorWithoutSessionToIndex() throws Exception {
		// Each listed page, fetched without a session, must redirect to index.jsp, and so must a
		// POST to User.crux.
		for (String page : new String[] { "/TDSHome.crux", "/CompanyMaster.crux", "/UserRegistration.crux", "/BankMaster.crux",
				"/User.crux", "/UserPrivMaster.crux", "/RIDeposit.crux" }) {
			mvc.perform(get(page)).andExpect(redirectedUrl("index.jsp"));
		}
		mvc.perform(post("/User.crux").param("userId", "x")).andExpect(redirectedUrl("index.jsp"));
		// Confirms that index.jsp, the redirect target, exists as a servlet context resource.
		assertTrue(context.getServletContext().getResource("/index.jsp") != null);
	}
}
