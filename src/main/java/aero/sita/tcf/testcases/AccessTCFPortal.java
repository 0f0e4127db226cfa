/*
 * Runs TestNG tests against the TCF portal at the tcfUrl system property, each logging in with one
 * data-provider row through LoginPageforTCFPortal. One test expects the login to be refused and
 * checks for an error panel. The others pick an account with SelectAccountPageTCFPortal, may
 * validate names or switch user, and then log out. The browser is loaded once in setUp and shared
 * through a static driver, so each test begins on the page the previous one left.
 */
package aero.sita.tcf.testcases;

import aero.sita.psetest.automation.base.TestBase;
import aero.sita.psetest.automation.report.ReportTestManager;
import aero.sita.tcf.dataProviderSource.DataProviderSource;
import aero.sita.tcf.page.LoginPageforTCFPortal;
import aero.sita.tcf.page.SelectAccountPageTCFPortal;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class AccessTCFPortal extends TestBase {

    private static final Logger LOG = LogManager.getLogger(AccessTCFPortal.class);

    private static WebDriver driver;
    private ExtentTest test;

    /**
     * Runs once before the tests, so only the first test is guaranteed to start on the freshly
     * loaded tcfUrl.
     */
    @BeforeClass(alwaysRun = true)
    public void setUp() {
        this.test = ReportTestManager.startTest("DemoTesting", "Execution for the test class DemoTesting started");
        driver = getDriver();
        driver.get(System.getProperty("tcfUrl"));
    }

    @AfterClass(alwaysRun = true)
    public void tearDown() {
        getDriver().close();

    }

    @Test(dataProvider = "TestData4", dataProviderClass = DataProviderSource.class)
    public void loginTestWithoutAccess(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPageforTCFPortal(driver, test).loginWithUser(map);
        // findElement throws NoSuchElementException when no errorDetails div exists. The test
        // therefore fails both when the panel is absent and when it is present but not displayed.
        Assert.assertTrue(driver.findElement(By.xpath("//div[@class='errorDetails']")).isDisplayed());

    }
    @Test(dataProvider = "TestData3", dataProviderClass = DataProviderSource.class)
    public void loginTestWithAccess(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPageforTCFPortal(driver, test).loginWithUser(map);
        Thread.sleep(5000);
       // The account is picked after login and before logout. Each 5000 ms pause gives the next
       // page time to appear.
       new SelectAccountPageTCFPortal(driver, test).selectAccountTable();
       Thread.sleep(5000);
       new LoginPageforTCFPortal(driver, test).logOut();
       

    }
    /**
     * One map goes to both login and name validation, so a single TestData9 row supplies the
     * credentials and whatever values the validation reads.
     */
    @Test(dataProvider = "TestData9", dataProviderClass = DataProviderSource.class)
    public void userNameAndEntityNameValidation(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPageforTCFPortal(driver, test).loginWithUser(map);
        Thread.sleep(10000);
        new SelectAccountPageTCFPortal(driver, test).selectAccountTable();
        Thread.sleep(5000);
        new LoginPageforTCFPortal(driver, test).validatingUserNameAndEntityName(map);
        new LoginPageforTCFPortal(driver, test).logOut();

    }
    @Test(dataProvider = "TestData5", dataProviderClass = DataProviderSource.class)
    public void switchUser(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPageforTCFPortal(driver, test).loginWithUser(map);
        Thread.sleep(5000);
        new SelectAccountPageTCFPortal(driver, test).selectAccountTable();
        Thread.sleep(5000);
        // The switch runs only after an account has been selected in the line above, and logout
        // follows it.
        new SelectAccountPageTCFPortal(driver, test).switchUserToAnother();
        Thread.sleep(5000);

        new LoginPageforTCFPortal(driver, test).logOut();
    }

    @Test(dataProvider = "TestData9", dataProviderClass = DataProviderSource.class)
    public void testingOnly(Map<String, String> map) throws InterruptedException, ClassNotFoundException {

        test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");
        reportLog(LOG, test, LogStatus.PASS, "Login screen displayed");
        new LoginPageforTCFPortal(driver, test).loginWithUser(map);
        
        Thread.sleep(10000);
        
        new SelectAccountPageTCFPortal(driver, test).selectAccountTable();
        
        // Together the two pauses wait 30010 ms before logout.
        Thread.sleep(30000);
        Thread.sleep(10);
        new LoginPageforTCFPortal(driver, test).logOut();
        

    }

}
