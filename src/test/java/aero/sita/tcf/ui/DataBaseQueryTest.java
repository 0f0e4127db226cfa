/*
 * Runs DataBaseQuery.testSearchQuery on a two-row statistics_job_history table. It checks that
 * only the SERVICE_STATS_JOB row's LAST_EXECUTION_DATE moves to yesterday, while OTHER_JOB keeps
 * its date.
 */
package aero.sita.tcf.ui;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;

import org.testng.Assert;
import org.testng.annotations.Test;

public class DataBaseQueryTest {

    @Test
    public void movesOnlyTheServiceStatisticsJobBackToYesterday() throws Exception {
        // Loading the class runs its static block, which registers the driver with DriverManager
        // before the connection is requested.
        Class.forName("oracle.jdbc.driver.OracleDriver");
        // the same database as DataBaseQuery's, by its SID; the stand-in driver contacts no host
        try (Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:IRMAN", "IRDB", "<DB_PASSWORD>");
                Statement stmt = conn.createStatement()) {
            // The test creates the table itself, so the database must not hold one yet; the
            // in-memory database lasts as long as the JVM.
            stmt.execute("create table statistics_job_history (JOB_NAME varchar2(30), LAST_EXECUTION_DATE date)");
            stmt.execute("insert into statistics_job_history values ('SERVICE_STATS_JOB', date '2020-01-01'), ('OTHER_JOB', date '2020-01-01')");

            new DataBaseQuery().testSearchQuery();

            // Ordering by JOB_NAME puts OTHER_JOB first, so the first row checks the job that must
            // stay untouched.
            ResultSet rows = stmt.executeQuery("select JOB_NAME, LAST_EXECUTION_DATE from statistics_job_history order by JOB_NAME");
            Assert.assertTrue(rows.next());
            Assert.assertEquals(rows.getString(1), "OTHER_JOB");
            Assert.assertEquals(rows.getDate(2).toLocalDate(), LocalDate.of(2020, 1, 1));
            Assert.assertTrue(rows.next());
            Assert.assertEquals(rows.getString(1), "SERVICE_STATS_JOB");
            Assert.assertEquals(rows.getDate(2).toLocalDate(), LocalDate.now().minusDays(1));
        }
    }
}
