/*
 * Drives page objects into failure on the local HTML page under stubs/portal, after a single login
 * shared by both tests. The @BeforeClass method opens the page, logs in as the first row of the
 * TestDataValidation data and picks an account. Each test passes only when the page object throws
 * the declared exception, and the page state left by one test carries over to the next.
 */
package aero.sita.tcf.testcases;

import aero.sita.psetest.automation.base.TestBase;
import aero.sita.psetest.automation.report.ReportTestManager;
import aero.sita.tcf.dataProviderSource.DataProviderSource;
import aero.sita.tcf.page.LoginPageforTCFPortal;
import aero.sita.tcf.page.ManageContactsPage;
import aero.sita.tcf.page.SelectAccountPageTCFPortal;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.relevantcodes.extentreports.ExtentTest;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The error paths that the messaging jobs rest on, on the messaging portal's stand-in, logged in
 * as the TestDataValidation sheet's user on its first account.
 */
public class MessagingErrorPathsTest extends TestBase {

    private WebDriver driver;
    private ExtentTest test;
    private Map<String, String> user;

    @BeforeClass
    @SuppressWarnings("unchecked")
    public void logIn() throws InterruptedException {
        test = ReportTestManager.startTest("MessagingErrorPaths", "Error paths of the messaging jobs");
        driver = getDriver();
        // The page is opened as a file URI resolved against the working directory, so the tests
        // must run from the project root.
        driver.get(Paths.get("stubs/portal/messaging.html").toAbsolutePath().toUri().toString());
        // The first row of getData9 holds one map of headings to cell text; the cast is unchecked
        // because providers return Object[][].
        user = (Map<String, String>) DataProviderSource.getData9()[0][0];
        new LoginPageforTCFPortal(driver, test).loginWithUser(user);
        new SelectAccountPageTCFPortal(driver, test).selectAccountTable();
    }

    @Test(expectedExceptions = NoSuchElementException.class)
    public void removingAnEntityThatIsNotInTheAllowListFails() throws InterruptedException {
        // The entity name is expected to be absent from the allow list, so the page object's
        // lookup throws NoSuchElementException.
        new ManageContactsPage(driver, test).deleteEntityFromAllowList(Map.of("Entity", "Harbour Leasing Ltd"));
    }

    @Test(expectedExceptions = AssertionError.class)
    public void aUserNameThatDoesNotMatchFailsTheValidation() throws InterruptedException {
        // Copies the logged-in user's row so that only UserName differs, leaving the shared user
        // map unchanged for the other test.
        Map<String, String> other = new HashMap<>(user);
        other.put("UserName", "Someone Else");
        new LoginPageforTCFPortal(driver, test).validatingUserNameAndEntityName(other);
    }
}
