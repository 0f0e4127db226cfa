/*
 * Sets the last execution date of the service statistics job back to the previous day in an Oracle
 * database. The one method loads the Oracle driver, opens a connection and a statement, runs the
 * update and closes both.
 */
package aero.sita.tcf.ui;

import aero.sita.psetest.automation.base.TestBase;

import com.relevantcodes.extentreports.ExtentTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.jdbc.core.JdbcTemplate;

public class DataBaseQuery extends TestBase {

	private static JdbcTemplate jdbcTemplate;

	private ExtentTest test;

	public void testSearchQuery() throws ClassNotFoundException, SQLException, InterruptedException {

		// Registers the Oracle driver so DriverManager can resolve the jdbc:oracle URL. A missing
		// driver jar raises ClassNotFoundException.
		Class.forName("oracle.jdbc.driver.OracleDriver");
		
		String url_IRDB = "jdbc:oracle:thin:@(DESCRIPTION=(CONNECT_TIMEOUT=2)(ENABLE=BROKEN)(RETRY_COUNT=1)(ADDRESS=(PROTOCOL=TCP)(HOST=10.60.108.246)(PORT=1521))(CONNECT_DATA=(SERVER=POOLED)(SID=IRMAN)))";
		String login_IRDB = "IRDB";
		String password_IRDB = "<DB_PASSWORD>";
		
		// Moves the last run date of the service statistics job back to yesterday
		String sql = "update statistics_job_history set LAST_EXECUTION_DATE=(trunc(sysdate)-1) where JOB_NAME='SERVICE_STATS_JOB'";

		// Try-with-resources closes the statement and then the connection, even when the update
		// throws.
		try (Connection conn_IRDB = DriverManager.getConnection(url_IRDB, login_IRDB, password_IRDB);
				Statement stmt = conn_IRDB.createStatement()) {
			// The returned row count is not checked, so no error arises when no row matches.
			stmt.executeUpdate(sql); 
		}

	}

}
