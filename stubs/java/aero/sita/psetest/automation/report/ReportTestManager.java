/*
 * Stand-in for the test framework's report manager (the framework is outside code that no
 * registry serves): one ExtentReports report under target/, written when the run ends.
 */
package aero.sita.psetest.automation.report;

import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.ExtentTest;

import java.util.ArrayList;
import java.util.List;

public final class ReportTestManager {

    private static final ExtentReports REPORT = new ExtentReports("target/extent-report.html");
    private static final List<ExtentTest> STARTED = new ArrayList<>();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            synchronized (STARTED) {
                STARTED.forEach(REPORT::endTest);
            }
            REPORT.flush();
        }));
    }

    private ReportTestManager() {
    }

    public static ExtentTest startTest(String name, String description) {
        ExtentTest test = REPORT.startTest(name, description);
        synchronized (STARTED) {
            STARTED.add(test);
        }
        return test;
    }
}
