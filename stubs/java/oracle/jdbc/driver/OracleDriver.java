/*
 * Stand-in for Oracle's JDBC driver (no Oracle server can be had here): it takes jdbc:oracle:thin:
 * URLs and hands on to an in-memory H2 database in Oracle mode, named by the URL's SID and kept
 * while the program runs. The address in the URL is never contacted.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

    private static final String PREFIX = "jdbc:oracle:thin:";
    private static final Pattern SID = Pattern.compile("\\(SID=([^)]+)\\)", Pattern.CASE_INSENSITIVE);

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        return new org.h2.Driver().connect("jdbc:h2:mem:" + databaseName(url) + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
    }

    /** The SID of a connect descriptor, else what follows the URL's last ':' or '/'. */
    private static String databaseName(String url) {
        Matcher sid = SID.matcher(url);
        if (sid.find()) {
            return sid.group(1);
        }
        return url.substring(Math.max(url.lastIndexOf(':'), url.lastIndexOf('/')) + 1);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 0;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
