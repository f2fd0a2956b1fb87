/*
 * Tests DbBean against a fresh database per test: before every test a static counter builds a new
 * connection URL, connects, and creates table T, and the tests then run statements, queries and
 * metadata lookups through the bean.
 */
package bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests DbBean's jobs as a caller uses it, through the default driver (the DBMaker stand-in)
 */
public class DbBeanTest {
    private static int databases;
    private final DbBean bean = new DbBean();

    @Before
    public void connect() throws Exception {
        // The pre-increment gives test1, test2 and so on, so each test connects to a name not used
        // earlier in this JVM and CREATE TABLE T does not meet a leftover table.
        bean.setDbURL("jdbc:dbmaker:test" + ++databases);
        assertTrue(bean.connect());
        bean.execute("CREATE TABLE T(ID INT)");
    }

    @Test
    public void executeAndQuery() throws SQLException {
        assertFalse(bean.execute("INSERT INTO T VALUES (7)"));
        ResultSet rs = bean.execQuery("SELECT ID FROM T");
        assertTrue(rs.next());
        assertEquals(7, rs.getInt(1));
        assertFalse(rs.next());
    }

    @Test
    public void executeMutipleSplitsOnEachTokenCharacterAndSumsCounts() throws SQLException {
        // The tokens ";\n" split on either character, giving three INSERTs whose counts 1 + 1 + 2
        // sum to 4.
        assertEquals(4, bean.executeMutiple(
                "INSERT INTO T VALUES (1);\nINSERT INTO T VALUES (2)\nINSERT INTO T VALUES (3), (4);", ";\n"));
        ResultSet rs = bean.execQuery("SELECT COUNT(*) FROM T");
        rs.next();
        assertEquals(4, rs.getInt(1));
    }

    @Test
    public void tablesListsCreatedTable() throws SQLException {
        // The fresh database holds only T, so exactly one row is expected.
        ResultSet rs = bean.Tables(null, "PUBLIC", "%", new String[] {"TABLE"});
        assertTrue(rs.next());
        assertEquals("T", rs.getString("TABLE_NAME"));
        assertFalse(rs.next());
    }

    @Test(expected = SQLException.class)
    public void queryAfterCloseFails() throws SQLException {
        bean.close();
        bean.execQuery("SELECT 1");
    }

    @Test
    public void connectPassesAccountThroughDriverTheCallerSets() throws Exception {
        DbBean other = new DbBean();
        other.setDbDriver("org.h2.Driver");
        other.setDbURL("jdbc:h2:mem:account");
        other.setUID("sa");
        other.setPWD("pw");
        assertTrue(other.connect());
        ResultSet rs = other.execQuery("SELECT CURRENT_USER");
        rs.next();
        // H2 stores user names upper-cased, so "sa" reads back as "SA".
        assertEquals("SA", rs.getString(1));
        other.close();
    }

    @Test(expected = ClassNotFoundException.class)
    public void connectWithUnknownDriverFails() throws Exception {
        DbBean other = new DbBean();
        other.setDbDriver("no.such.Driver");
        other.connect();
    }
}
