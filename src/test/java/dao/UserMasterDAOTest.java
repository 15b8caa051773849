/*
 * Checks UserMasterDAO's credential lookup against the seeded admin and its update that marks a
 * user as logged out. The lookup works on an unsaved UserMaster carrying only an id and a
 * password.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import bean.UserMaster;
import common.ContextTest;

public class UserMasterDAOTest extends ContextTest {

	@Autowired
	private UserMasterDAO userMasterDAO;

	/**
	 * Builds an unsaved UserMaster with just the two fields checkUser compares.
	 */
	private UserMaster user(String userId, String password) {
		UserMaster user = new UserMaster();
		user.setUserId(userId);
		user.setPassword(password);
		return user;
	}

	@Test
	public void checkUserFindsTheSeededAdminOnlyWithItsPassword() {
		openSessionInView();
		// The right password returns the stored row, whose userType is "admin". A wrong one
		// returns null.
		assertEquals("admin", userMasterDAO.checkUser(user("admin", "admin")).getUserType());
		assertNull(userMasterDAO.checkUser(user("admin", "wrong")));
	}

	@Test
	public void updateUserLogsTheUserOut() {
		// The row is inserted with isloggedin 1 so the update's reset to 0 is visible.
		long serialId = insert("insert into user_master (userId, pword, isloggedin) values ('leaving', 'pw', 1)");
		openSessionInView();
		UserMaster user = userMasterDAO.findById(serialId, false, false);
		// The entity is evicted, so updateUser receives a detached object rather than one the
		// current session tracks.
		sessionFactory.getCurrentSession().evict(user);
		userMasterDAO.updateUser(user);
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select isloggedin from user_master where serialId = ?", Integer.class, serialId));
	}
}
