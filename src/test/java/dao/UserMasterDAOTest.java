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

	private UserMaster user(String userId, String password) {
		UserMaster user = new UserMaster();
		user.setUserId(userId);
		user.setPassword(password);
		return user;
	}

	@Test
	public void checkUserFindsTheSeededAdminOnlyWithItsPassword() {
		openSessionInView();
		assertEquals("admin", userMasterDAO.checkUser(user("admin", "admin")).getUserType());
		assertNull(userMasterDAO.checkUser(user("admin", "wrong")));
	}
}
