/*
 * Stand-in for the DBMaker JDBC driver, a vendor's that no registry serves. It hands each
 * jdbc:dbmaker:NAME URL on to an H2 in-memory database NAME that stays open while the JVM runs.
 */
package dbmaker.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * DBMaker driver stand-in backed by H2
 */
public class JdbcOdbcDriver extends org.h2.Driver {
    private static final String PREFIX = "jdbc:dbmaker:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Opens a jdbc:dbmaker: URL through H2, passing the account and password on; null for other URLs
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        // Opens H2 in memory, kept until JVM exit, unlike the real DBMaker driver.
        return super.connect("jdbc:h2:mem:" + url.substring(PREFIX.length()) + ";DB_CLOSE_DELAY=-1", info);
    }

    /**
     * Accepts jdbc:dbmaker: URLs only
     */
    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }
}
