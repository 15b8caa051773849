/*
 * Reads and deletes one user's company links in CompUserBean through a session the caller passes,
 * beside the generic finders keyed by Integer.
 */
package dao;

import bean.CompUserBean;
import bean.UserMaster;

import dao.generic.GenericHibernateDAO;

import java.util.List;

import org.hibernate.Session;

public class CompUserDAO extends GenericHibernateDAO<CompUserBean, Integer> {

	public CompUserDAO() {
		super(CompUserBean.class);
	}

	/** The ids of the user's companies as one string, each between commas: ",1,3,". */
	public String getCompOfUser(UserMaster user, Session session) {
		List<?> compIds = session.createQuery("select compId.compId from CompUserBean where userId = :user")
				.setParameter("user", user).list();
		// Starting with a comma wraps every id in commas, so a user with no links gives ",".
		StringBuilder builder = new StringBuilder(",");
		for (Object compId : compIds) {
			builder.append(compId).append(",");
		}
		return builder.toString();
	}

	/** Deletes the user's company links. */
	public int getDelCompOfUser(UserMaster user, Session session) {
		// Returns how many rows were deleted, so it is 0 when the user has no links.
		return session.createQuery("delete from CompUserBean where userId = :user")
				.setParameter("user", user).executeUpdate();
	}
}
