/*
 * Drives the TCF portal pages through Selenium in two flows. The first requests TCF access and
 * pays for it. The second opens the TCF tab in another browser window, checks its title, logs out
 * there and returns. Elements are bound by PageFactory from the XPath annotations when the
 * constructor runs. The WebDriver sits in a static field, so every instance and both static
 * helpers share the driver most recently passed to a constructor. Both flows start the same way:
 * dismiss the cookie dialog when found, click the first account row, then press the next button.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;

import com.relevantcodes.extentreports.ExtentTest;

import java.util.ArrayList;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.testng.Assert;

public class TCFPage {
    /**
     * Static, so constructing any TCFPage replaces the driver used by all instances and by
     * tcfTabTitle.
     */
    private static WebDriver driver;
    private ExtentTest test;
    private static final Logger LOG = LogManager.getLogger(TCFPage.class);

    /**
     * First row of the account table body; both flows click it to pick an account before pressing
     * submitButton.
     */
    @FindBy(xpath = "//table[@id='irSelectAccountTable']/tbody/tr[1]")
    private WebElement selectAccountTable;

    /**
     * PageFactory proxies look the element up again on each use, so tCFTabTest clicks this one
     * field on two screens: after the account row and after the terms checkbox.
     */
    @FindBy(xpath = "//input[@id='nextBtn']")
    private WebElement submitButton;

    @FindBy(xpath = "//a[contains(text(),'TCF')]")
    private WebElement tcfTab;

    @FindBy(xpath = "//input[@id='accessTCFBtn']")
    private WebElement accessTCFButton;

    @FindBy(xpath = "//input[@name='acceptCheckbox']")
    private WebElement acceptTAndC;

    @FindBy(xpath = "//input[@id='irPaymentSubmitBtn']")
    private WebElement creditCardPay;

    @FindBy(xpath = "//input[@id='cardNumberField']")
    private WebElement creditCardNumber;

    @FindBy(xpath = "//select[@id='expirydatefield-month']")
    private WebElement expiryMonth;

    @FindBy(xpath = "//select[@id='expirydatefield-year']")
    private WebElement expiryYear;

    @FindBy(xpath = "//input[@id='cvvfield']")
    private WebElement cvv;

    @FindBy(xpath = "//input[@id='form_submit']")
    private WebElement confirmPaymentScreenButton;

    /**
     * One input takes two entries: the password first and then, after the next button, the
     * one-time code.
     */
    @FindBy(xpath = "//input[@id='otp']")
    private WebElement paswd;

    @FindBy(xpath = "//button[@id='app-challengescreen-submit']")
    private WebElement nextButtonPasswdPage;

    @FindBy(xpath = "//a[@id='CybotCookiebotDialogBodyButtonAccept']")
    private WebElement allowCookies;

    @FindBy(xpath = "//input[@id='irCreditPaymentSubmitBtn']")
    private WebElement payByCredit;

    @FindBy(xpath = "//input[@id='creditAccountPinInput']")
    private WebElement pinForCreditAccount;

    @FindBy(xpath = "//h1[@id='logoutDescription']")
    private WebElement logOutDescription;

    /**
     * initElements fills the annotated fields with proxies bound to the driver given here, so the
     * fields always follow the driver of the latest construction.
     */
    public TCFPage(WebDriver driver, ExtentTest test) {
        TCFPage.driver = driver;
        this.test = test;
        PageFactory.initElements(driver, this);
    }

    // Requests TCF access, pays by credit account or credit card and completes the password and OTP challenge
    public void tCFTabTest(Map<String, String> map) throws InterruptedException {
        // The cookie dialog is clicked only when found, so the flow also proceeds when no dialog
        // is shown.
        if (SeleniumUtil.isElementExists(allowCookies)){
            SeleniumUtil.clickElementNoAssert(allowCookies);
    }
        // Fixed pauses in milliseconds separate the steps; the longest is 30000 ms (30 s) after
        // access is requested.
        Thread.sleep(5000);
        Actions action = new Actions(driver);
        action.moveToElement(selectAccountTable).click().perform();  // to perform mouse click action on table row
        Thread.sleep(2000);
        SeleniumUtil.clickElementNoAssert(submitButton);
        Thread.sleep(2000);
        SeleniumUtil.clickElementNoAssert(tcfTab);
        Thread.sleep(5000);
        SeleniumUtil.clickElementNoAssert(accessTCFButton);
        Thread.sleep(30000);
        SeleniumUtil.clickElementNoAssert(acceptTAndC);
        Thread.sleep(5000);
        SeleniumUtil.clickElementNoAssert(submitButton);
        Thread.sleep(5000);
        // If the credit-account button is found, the map's pin is typed and credit is used.
        // Otherwise the card route reads cardDetails, expiryMonth, expiryYear and cvv. A key
        // missing from the map gives null from map.get.
        if (SeleniumUtil.isElementExists(payByCredit)) {
            SeleniumUtil.typeValuesInATextBox(pinForCreditAccount, map.get("pin"), driver);
            SeleniumUtil.clickElementNoAssert(payByCredit);
        }
        else {
            SeleniumUtil.clickElementNoAssert(creditCardPay);
            Thread.sleep(10000);
            SeleniumUtil.typeValuesInATextBox(creditCardNumber, map.get("cardDetails"), driver);
            Thread.sleep(2000);
            SeleniumUtil.selectDropDownByValueAppearing(expiryMonth, map.get("expiryMonth"));
            Thread.sleep(2000);
            SeleniumUtil.selectDropDownByValueAppearing(expiryYear, map.get("expiryYear"));
            Thread.sleep(2000);
            SeleniumUtil.typeValuesInATextBox(cvv, map.get("cvv"), driver);
            Thread.sleep(2000);
            SeleniumUtil.clickElementNoAssert(confirmPaymentScreenButton);
        }
        Thread.sleep(10000);
        // Clearing first removes any text already in the shared input before the password, and
        // later the otp, is typed.
        SeleniumUtil.clearValuesInATextBox(paswd, driver);
        SeleniumUtil.typeValuesInATextBox(paswd, map.get("passwd"), driver);
        SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
        Thread.sleep(5000);
        SeleniumUtil.clearValuesInATextBox(paswd, driver);
        SeleniumUtil.typeValuesInATextBox(paswd, map.get("otp"), driver);
        SeleniumUtil.clickElementNoAssert(nextButtonPasswdPage);
        Thread.sleep(10000);
        LOG.info("Method Completed");
    }
// Opens the TCF tab in a new window, checks its title, logs out there and returns to the original window
    public void tCFTabTestWithAccess(Map<String, String> map ) throws InterruptedException {
        if (SeleniumUtil.isElementExists(allowCookies)){
            SeleniumUtil.clickElementNoAssert(allowCookies);
        }
        Thread.sleep(5000);
        Actions action = new Actions(driver);
        action.moveToElement(selectAccountTable).click().perform();  // to perform mouse click action on table row
        Thread.sleep(2000);
        SeleniumUtil.clickElementNoAssert(submitButton);

        Thread.sleep(2000);
        // The current handle is saved before the TCF link is clicked, so the new window can be
        // told apart and the test can come back here.
        String oldTab = driver.getWindowHandle();
        SeleniumUtil.clickElementNoAssert(tcfTab);
        Thread.sleep(10000);
        // All handles minus the saved one leaves only new windows; with exactly one opened, index
        // 0 is that window. If none opened, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ArrayList<String> newTab = new ArrayList<String>(driver.getWindowHandles());
        newTab.remove(oldTab);
        driver.switchTo().window(newTab.get(0));
        Thread.sleep(10000);
        tcfTabTitle();
        Thread.sleep(5000);
        // These menu items are found by XPath at click time in the new window, not through
        // annotated fields.
        click(driver, "//a[@id='dropdownUser1']");
        Thread.sleep(2000);
        click(driver, "//button[@id='logoutBtn']");
        Thread.sleep(5000);
        String logOutdescription = SeleniumUtil.getText(logOutDescription);
        Assert.assertEquals("You have been successfully logged out from Trusted Communications Facility.", logOutdescription);
        // close ends only the TCF window; the driver then has no current window until switchTo
        // returns it to oldTab for later steps.
        driver.close();
        Thread.sleep(2000);
        driver.switchTo().window(oldTab);


    }
    /**
     * Finds the element by the given XPath and clicks it; findElement throws
     * NoSuchElementException when nothing matches.
     */
    public static void click(WebDriver driver,String elementToClick) {
        WebElement  element = driver.findElement(By.xpath(elementToClick));
        element.click();

    }
    /**
     * Uses the static driver, so it checks the title of whatever window that driver is focused on.
     */
    public static void tcfTabTitle (){
        Assert.assertEquals("Trusted Communications Facility", driver.getTitle());
    }

}
