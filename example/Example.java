import bean.DbBean;
import java.sql.ResultSet;

/**
 * Uses DbBean as a caller does, through its default DBMaker driver
 */
public class Example {
    /**
     * Creates a table, fills it, and prints its rows and the tables of schema PUBLIC
     */
    public static void main(String[] args) throws Exception {
        DbBean db = new DbBean();
        // The default driver takes jdbc:dbmaker: URLs; the rest names the database.
        db.setDbURL("jdbc:dbmaker:example");
        db.connect();
        db.execute("CREATE TABLE FRUIT(NAME VARCHAR(20))");
        // Each ';' ends one statement, so both INSERTs run.
        db.executeMutiple("INSERT INTO FRUIT VALUES ('apple');INSERT INTO FRUIT VALUES ('pear')", ";");
        ResultSet rs = db.execQuery("SELECT NAME FROM FRUIT");
        while (rs.next())
            System.out.println("row: " + rs.getString(1));
        rs = db.Tables(null, "PUBLIC", "%", null);
        while (rs.next())
            System.out.println("table: " + rs.getString("TABLE_NAME"));
        db.close();
    }
}
