/*
 * Page object for the portal login. loginWithUser enters the user id, waits for the password field
 * and submits the password; if that field is still present afterwards, it submits a one-time code
 * from the same map. authenticateWithPassword repeats only the password and code steps, starting
 * from the password screen. logOut and validatingUserNameAndEntityName act on the inbox header
 * after login, and the static click helper looks elements up by XPath at call time. The driver is
 * held in a static field and shared by all instances.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.psetest.automation.util.SynchronisationUtil;
import aero.sita.tcf.utils.TcfUtils;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.testng.Assert;

public class LoginPageforTCFPortal{
    private static WebDriver driver;
    private ExtentTest test;
    /**
     * Log object.
     */
    private static final Logger LOG = LogManager.getLogger(LoginPageforTCFPortal.class);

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
    
    /*
     * Log out description
     */
    @FindBy(xpath = "//h1[@id='logoutDescription']")
    private WebElement logOutDescription;
    
    /*
     * Validating user name in inbox screen
     */
    
    @FindBy(xpath = "//a[@id='dropdownUser1']/div/div[1]")
    private WebElement userNameInboxScreen;
    
    /*
     * Entity Name validation
     */
    
    @FindBy(xpath = "//a[@id='dropdownUser1']/div/div[2]")
    private WebElement entityNameInboxScreen;
    
    
    /**
     * Method constructor for page initialization.
     *
     * @param driver it is an instance of WebDriver.
     */
    public LoginPageforTCFPortal(final WebDriver driver, ExtentTest test) {
        // The assignment goes to the static field, so the most recently built instance decides the
        // driver for every instance.
        this.driver = driver;
        this.test=test;
        PageFactory.initElements(driver, this);
    }

    /**
     * @param map the map
     * @throws InterruptedException the interrupted exception
     */
    public void loginWithUser(final Map<String, String> map) throws InterruptedException {
    	
    	
    	 //input username


         SeleniumUtil.clearValuesInATextBox(loginUserId,driver);
         // Reads loginId here, and later passwd and otp; a missing key yields null.
         SeleniumUtil.typeValuesInATextBox(loginUserId, map.get("loginId"), driver);

         SeleniumUtil.clickElementNoAssert(nextButtonLoginPage);
         // Waits for the password field with the shared helper rather than a fixed sleep, because
         // that screen only loads after Next is clicked.
         TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, paswd);
         //input password
         SeleniumUtil.clearValuesInATextBox(paswd,driver);
         
         SeleniumUtil.typeValuesInATextBox(paswd, map.get("passwd"), driver);
         SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
         // The fixed 2 s pause lets the page react before the presence check below; if the otp
         // input is gone by then, the code step is skipped.
         Thread.sleep(2000);


         // The same input is reused for the one-time code from the otp key, and 30000 is then
         // passed as the page-load timeout.
         if(SeleniumUtil.isElementExists(paswd) ){
        	 TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, paswd);
             SeleniumUtil.clearValuesInATextBox(paswd,driver);
             SeleniumUtil.typeValuesInATextBox(paswd, map.get("otp"), driver);
             SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
             SynchronisationUtil.waitUntilThePageLoadsCompletely(driver, 30000);

         }
         // This is logged whether or not the code step ran, so it records that the method finished
         // rather than that login succeeded.
         reportLog(LOG, test, LogStatus.INFO, "login completed");
    }
    
    /**
     * 
     * Authenticate with password
     * @param map
     */
    public void authenticateWithPassword(final Map<String, String> map) throws InterruptedException {
    	
    	// Unlike loginWithUser, this sends no user id and requires the password screen to be
    	// showing already.
    	TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, paswd);
        //input password
        SeleniumUtil.clearValuesInATextBox(paswd,driver);
        SeleniumUtil.typeValuesInATextBox(paswd, map.get("passwd"), driver);
        SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
        Thread.sleep(2000);


         if(SeleniumUtil.isElementExists(paswd) ){
        	 TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, paswd);
            SeleniumUtil.clearValuesInATextBox(paswd,driver);
            SeleniumUtil.typeValuesInATextBox(paswd, map.get("otp"), driver);
            SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
            SynchronisationUtil.waitUntilThePageLoadsCompletely(driver, 30000);

        }
        // Reached in both branches, like the log message in loginWithUser.
        reportLog(LOG, test, LogStatus.INFO, "authentication completed");
    }

    /**
     * Log Out
     */
    public void logOut() throws InterruptedException {
    	
    	
    	// Clicks by XPath through click rather than the bound userIcon and logOutButton fields;
    	// the 5 s sleeps before and after cover the menu appearing and the logout page loading.
    	Thread.sleep(5000);
    	click(driver, "//a[@id='dropdownUser1']");
        Thread.sleep(2000);
    	click(driver, "//button[@id='logoutBtn']");
        Thread.sleep(5000);
        String logOutdescription = SeleniumUtil.getText(logOutDescription);
        // The test fails unless the logout heading matches this exact sentence.
        Assert.assertEquals("You have been successfully logged out from Trusted Communications Facility.", logOutdescription);

    }
    
    /**
     * Validating user name and entity name from IR
     *
     */
    public void validatingUserNameAndEntityName(final Map<String, String> map) throws InterruptedException {
    	// The first inner div of the user header is compared with UserName, and the second with
    	// EntityName. assertTrue(true) always passes and assertFalse(true) always fails with its
    	// message, so a mismatch fails the test at that point.
    	if(SeleniumUtil.getText(userNameInboxScreen).equals(map.get("UserName")))
		        
    	Assert.assertTrue(true, "UserName is matching with IR system.");
		else{
			Assert.assertFalse(true, "User Name is not matching with IR system.");
		}
    	// Only reached when the user name matched, because a user name mismatch has already
    	// thrown.
    	if(SeleniumUtil.getText(entityNameInboxScreen).equals(map.get("EntityName")))
    		Assert.assertTrue(true, "EntityName is matching with IR system.");
    	else
    		Assert.assertFalse(true, "Entity Name is not matching with IR system.");
    }
    
	/**
	 * Looks the element up on every call and clicks it immediately with no wait; findElement
	 * throws NoSuchElementException if the XPath matches nothing.
	 */
	public static void click(WebDriver driver, String elementToClick)
	{
		WebElement element = driver.findElement(By.xpath(elementToClick));
		element.click();
	}

    /**
     * Writes the same message to Log4j at info level and to the ExtentTest at the given status.
     */
    private void reportLog(Logger log, ExtentTest test, LogStatus status, String message) {
        log.info(message);
        test.log(status, message);
    }
}
