package common;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Plain JDBC connection to the master database named in jdbc.properties on the class path.
 * A system property of the same name (jdbc.url, jdbc.username, jdbc.password) takes precedence.
 */
public class DBConnect {

	private Properties properties = new Properties();

	public DBConnect() {
		InputStream in = null;
		try {
			in = DBConnect.class.getResourceAsStream("/jdbc.properties");
			properties.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				;
			}
		}
	}

	/** Returns null when the database can't be reached; the error is printed. */
	public Connection getMasterConnection() {
		try {
			return DriverManager.getConnection(get("jdbc.url"), get("jdbc.username"), get("jdbc.password"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String get(String name) {
		return System.getProperty(name, properties.getProperty(name));
	}
}
