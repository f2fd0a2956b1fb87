/*
 * Wraps a single JDBC connection. The setters store the driver class, the URL and an optional
 * account. connect() loads the driver and opens the connection, and the query, table-list and
 * execute methods all use that shared connection, so connect() must succeed before any of them is
 * called. close(), also reached from finalize(), releases it.
 */
package bean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

/**
 * 資料庫存取類別
 */
public class DbBean {
    private String dbURL;
    private String dbDriver = "dbmaker.sql.JdbcOdbcDriver";
    private Connection dbCon;
    private String sUID = "";
    private String sPWD = "";

    protected void finalize() throws SQLException {
        /* 釋放 Connection 物件 */
        close();
    }

    /**
     * 資料庫連接
     */
    public boolean connect() throws ClassNotFoundException, SQLException {
        Class.forName(getDbDriver());
        // An empty user id opens the connection with the URL alone. Any other value, including
        // null, passes the user id and password along with it.
        if ("".equals(sUID))
            dbCon = DriverManager.getConnection(getDbURL());
        else
            dbCon = DriverManager.getConnection(getDbURL(), getUID(), getPWD());
        return true;
    }

    /**
     * 關閉連接
     */
    public void close() throws SQLException {
        // Nothing to close if connect() never succeeded, which also applies when finalize() calls it.
        if (dbCon != null)
            dbCon.close();
    }

    /**
     * 執行SQL 語法，傳回ResultSet物件
     *
     * @pStatementStr 指定SQL 語法.
     * @return ResultSet傳回查詢結果，若無則傳回 Null
     */
    public ResultSet execQuery(String pStatementStr) throws SQLException {
        Statement s = dbCon.createStatement();
        // The Statement is left open here because closing it would also close the ResultSet
        // returned to the caller.
        return s.executeQuery(pStatementStr);
    }

    /**
     * 取得資料表清單
     */
    public ResultSet Tables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
            throws SQLException {
        return dbCon.getMetaData().getTables(catalog, schemaPattern, tableNamePattern, types);
    }

    /**
     * 取得JDBC Driver
     */
    public String getDbDriver() {
        return dbDriver;
    }

    /**
     * 設定 JDBC Driver
     */
    public void setDbDriver(String aDriver) {
        dbDriver = aDriver;
    }

    /**
     * 取得連接字串
     */
    public String getDbURL() {
        return dbURL;
    }

    /**
     * 取得連接帳號
     */
    public String getUID() {
        return sUID;
    }

    /**
     * 取得連接密碼
     */
    public String getPWD() {
        return sPWD;
    }

    /**
     * 設定連接字串
     */
    public void setDbURL(String aURL) {
        dbURL = aURL;
    }

    /**
     * 設定連接帳號
     */
    public void setUID(String auid) {
        sUID = auid;
    }

    /**
     * 設定連接密碼
     */
    public void setPWD(String apwd) {
        sPWD = apwd;
    }

    public boolean execute(String sql)
            throws SQLException {
        try (Statement statement = dbCon.createStatement()) {
            // The Statement is closed on return, which also closes any ResultSet it produced. So
            // the caller only learns whether the first result was a ResultSet (true) or an update
            // count (false).
            return statement.execute(sql);
        }
    }

    /**
     * 執行以 pToken 分開之多個SQL 語法
     *
     * @pStatementStr 指定SQL 語法.
     * @pToken 分開之符號
     */
    public int executeMutiple(String pStatementStr, String pToken) throws SQLException {
        int result = 0;
        // Each character of pToken is a separate delimiter, and runs of delimiters yield no empty
        // tokens. For example, "a;;b" with ";" gives two tokens.
        StringTokenizer tokenizer = new StringTokenizer(pStatementStr, pToken);
        try (Statement statement = dbCon.createStatement()) {
            // There are no tokens when the text is empty or made only of delimiter characters. In
            // that case the whole string is run as it is.
            if (tokenizer.countTokens() == 0) {
                result += statement.executeUpdate(pStatementStr);
            } else {
                while (tokenizer.hasMoreTokens()) {
                    String str = tokenizer.nextToken();
                    System.out.println(str);
                    // Update counts add up across statements. For example, statements affecting 2
                    // and 3 rows return 5.
                    result += statement.executeUpdate(str);
                }
            }
        }
        return result;
    }
}
