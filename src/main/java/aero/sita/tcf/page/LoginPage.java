/*
 * Page object for a login flow. The constructor binds the @FindBy elements to the given driver
 * through PageFactory. loginWithUser then works through the login button, the user id, the
 * password and an optional one-time-code step, with fixed sleeps between screens, and logOut opens
 * the user menu and clicks log out. The driver sits in a static field, so every instance shares
 * whichever driver was passed in last, and progress is written to both Log4j and the ExtentTest
 * passed in.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class LoginPage{
    private static WebDriver driver;
    private ExtentTest test;
    /**
     * Log object.
     */
    private static final Logger LOG = LogManager.getLogger(LoginPage.class);

    /**
     * Login button
     */
    @FindBy(xpath = "//div[@id='loginBtn']")
    private WebElement loginButtonIR;

    /**
     * loginUserId
     */
    @FindBy(xpath = "//input[@id='userId']")
    private WebElement loginUserId;

    /**
     * Passwd
     */
    @FindBy(xpath = "//input[@id='otp']")
    private WebElement paswd;

    /**
     * Next Button in Login Page
     */
    @FindBy(xpath = "//span[contains(text(),'Next')]")
    private WebElement nextButtonLoginPage;

    /**
     * Next Button in passwd Page
     */
    @FindBy(xpath = "//button[@id='app-challengescreen-submit']")
    private WebElement nextButtonPasswdPage;

    /**
     * User Icon
     */
    @FindBy(xpath = "//div[@id='headerLoginAndUserProfileContainer']")
    private WebElement userIcon;

    /**
     * Log out button
     */
    @FindBy(xpath = "//input[@id='userProfileLogoutBtn']")
    private WebElement logOutButton;

    /*
     *Guest Continue Button
     */
    @FindBy(xpath = "//a[@id='guestLink']")
    private WebElement continueGuestButton;


    /**
     * Method constructor for page initialization.
     *
     * @param driver it is an instance of WebDriver.
     */
    public LoginPage(final WebDriver driver, ExtentTest test) {
        // The static field is assigned through this, so constructing another LoginPage changes the
        // driver used by all existing instances.
        this.driver = driver;
        this.test=test;
        // PageFactory creates lazy proxies that look the element up on each use, so the page can
        // be built before the login screen has loaded.
        PageFactory.initElements(driver, this);
    }

    /**
     * @param map the map
     * @throws InterruptedException the interrupted exception
     */
    public void loginWithUser(final Map<String, String> map) throws InterruptedException {
        // The 2 s sleep is the only thing that gives the user id field time to appear after the
        // form opens.
        SeleniumUtil.clickElementNoAssert(loginButtonIR);
        Thread.sleep(2000);
        //input username


        SeleniumUtil.clearValuesInATextBox(loginUserId,driver);
        // The map must hold loginId, passwd and otp; a missing key yields null for that field.
        SeleniumUtil.typeValuesInATextBox(loginUserId, map.get("loginId"), driver);

        SeleniumUtil.clickElementNoAssert(nextButtonLoginPage);
        Thread.sleep(2000);
        //input password
        SeleniumUtil.clearValuesInATextBox(paswd,driver);
        SeleniumUtil.typeValuesInATextBox(paswd, map.get("passwd"), driver);
        SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
        Thread.sleep(2000);


        // If the otp input is still present after the password is submitted, the same field takes
        // a second code from the otp key. Both branches sleep 12 s in total before logging "login
        // done", and the code branch sleeps 2 s more afterwards.
        if(SeleniumUtil.isElementExists(paswd) ){
            SeleniumUtil.clearValuesInATextBox(paswd,driver);
            SeleniumUtil.typeValuesInATextBox(paswd, map.get("otp"), driver);
            Thread.sleep(2000);
            SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
            Thread.sleep(10000);
            reportLog(LOG, test, LogStatus.INFO, "login done");
            Thread.sleep(2000);

        }
        else {
            Thread.sleep(2000);
            Thread.sleep(10000);
            reportLog(LOG, test, LogStatus.INFO, "login done");


        }



    }

    /**
     * Log Out
     */
    public void logOut() throws InterruptedException {

        // The 2 s sleep gives the menu time to open so that the log out input is there to click;
        // nothing checks that logout actually happened.
        SeleniumUtil.clickElementNoAssert(userIcon);
        Thread.sleep(2000);
        SeleniumUtil.clickElementNoAssert(logOutButton);

    }



    /**
     * Sends one message to the Log4j logger at info level and to the Extent report at the given
     * status, so test must be non-null.
     */
    private void reportLog(Logger log, ExtentTest test, LogStatus status, String message) {
        log.info(message);
        test.log(status, message);
    }
}
