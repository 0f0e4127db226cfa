/*
 * Runs TestNG tests against the portal at the portalUrl system property. Each test logs in through
 * LoginPage, runs a TCFPage flow or an administrator step, and then logs out. The browser is
 * loaded once in setUp and shared by every test through a static driver, so each test starts on
 * the page the previous one left.
 */
package aero.sita.tcf.testcases;

import aero.sita.psetest.automation.base.TestBase;
import aero.sita.psetest.automation.report.ReportTestManager;
import aero.sita.tcf.dataProviderSource.DataProviderSource;
import aero.sita.tcf.page.LoginPage;
import aero.sita.tcf.page.ManageAdministratorOrEntity;
import aero.sita.tcf.page.TCFPage;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class AccessTCF extends TestBase {

    private static final Logger LOG = LogManager.getLogger(AccessTCF.class);

    private static WebDriver driver;
    private ExtentTest test;

    @BeforeClass(alwaysRun = true)
    public void setUp() {
        // This report entry is replaced as soon as a test assigns its own to the same field.
        this.test = ReportTestManager.startTest("DemoTesting", "Execution for the test class DemoTesting started");
        driver = getDriver();
        driver.get(System.getProperty("portalUrl"));
    }

    @AfterClass(alwaysRun = true)
    public void tearDown() {
        getDriver().close();

    }

    /**
     * loginTest and loginTestWithRights read the same TestData3 rows. The map passes unchanged to
     * LoginPage and TCFPage, so for loginTest one row must hold both the login values and the keys
     * tCFTabTest reads, such as pin or cardDetails, passwd and otp.
     */
    @Test(dataProvider = "TestData3", dataProviderClass = DataProviderSource.class)
    public void loginTest(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        Thread.sleep(10000);
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPage(driver, test).loginWithUser(map);
        new TCFPage(driver, test).tCFTabTest(map);
        Thread.sleep(10000);
        // Each test ends with the LoginPage logout because the same browser window carries over
        // into the next test.
        new LoginPage(driver, test).logOut();
        Thread.sleep(10000);

    }

    @Test(dataProvider = "TestData3", dataProviderClass = DataProviderSource.class)
    public void loginTestWithRights(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPage(driver, test).loginWithUser(map);
        new TCFPage(driver, test).tCFTabTestWithAccess(map);
        Thread.sleep(10000);
        new LoginPage(driver, test).logOut();
        Thread.sleep(10000);

    }

    /**
     * Uses TestData2 rows and hands the map to ManageAdministratorOrEntity instead of TCFPage.
     */
    @Test(dataProvider = "TestData2", dataProviderClass = DataProviderSource.class)
    public void test(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        this.test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        new LoginPage(driver, test).loginWithUser(map);
        Thread.sleep(5000);
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new ManageAdministratorOrEntity(driver, test).becomeAdminNewEntity(map);
        Thread.sleep(10000);
        new LoginPage(driver, test).logOut();
    }


}
