package common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.stat.Statistics;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate4.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.WebApplicationContext;

/**
 * The application's own context against the test database, with MockMvc over its controllers.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ContextTest {

	@Autowired
	protected WebApplicationContext context;

	@Autowired
	private DataSource dataSource;

	@Autowired
	protected SessionFactory sessionFactory;

	/** Longer than any varchar(50) column, so that saving it fails in the database. */
	protected static final String TOO_LONG = new String(new char[60]).replace('\0', '9');

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		jdbc = new JdbcTemplate(dataSource);
	}

	/** Binds one session to the thread for the whole test, as the web requests have one each. */
	protected void openSessionInView() {
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(sessionFactory.openSession()));
	}

	@After
	public void closeSessionInView() {
		if (TransactionSynchronizationManager.hasResource(sessionFactory)) {
			Session session = ((SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory)).getSession();
			session.close();
		}
	}

	/** Logs in through TDSLogin.crux and chooses the company through CompanyMaster.crux. */
	protected MockHttpSession login(String userId, String password) throws Exception {
		MockHttpSession session = (MockHttpSession) mvc.perform(post("/TDSLogin.crux").param("userId", userId)
				.param("password", password)).andReturn().getRequest().getSession();
		mvc.perform(get("/CompanyMaster.crux").param("compId", "1").session(session));
		return session;
	}

	/** Hibernate sessions opened and not yet closed, counted from the first call on. */
	protected long openSessions() {
		Statistics statistics = sessionFactory.getStatistics();
		statistics.setStatisticsEnabled(true);
		return statistics.getSessionOpenCount() - statistics.getSessionCloseCount();
	}

	/** Runs an insert and returns the key it generated. */
	protected long insert(final String sql) {
		KeyHolder key = new GeneratedKeyHolder();
		jdbc.update(new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
				return con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			}
		}, key);
		return key.getKey().longValue();
	}
}
