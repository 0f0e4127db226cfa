/*
 * Handles account selection: it picks the first account row and continues, ticks a radio button,
 * or switches to the second account through the user menu. It also has static helpers to click by
 * XPath, wait up to 30 seconds for visibility, and assert the window title. Those static helpers
 * read the static driver, so an instance must be constructed before they are called.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.tcf.utils.TcfUtils;

import com.relevantcodes.extentreports.ExtentTest;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Assert;

public class SelectAccountPageTCFPortal {

	/**
	 * Static and overwritten by each constructor. The static helpers getObject and tcfTabTitle
	 * read this field.
	 */
	private static WebDriver driver;
	@SuppressWarnings("unused")
	private ExtentTest test;
	private static final Logger LOG = LogManager.getLogger(SelectAccountPageTCFPortal.class);


	// Page Objects
	@FindBy(xpath = "//table[@id='selectAccount']/tbody/tr[1]")
	private WebElement selectAccountTable;

	@FindBy(xpath = "//table[@id='selectAccount']/tbody/tr[2]")
	private WebElement selectAccountTableRow2;

	@FindBy(xpath = "//button[@id='continueBtn']")
	private WebElement continueButton;

	@FindBy(xpath = "//table[@id='selectAccount']/tbody/tr")
	private WebElement accountTableRow;

	@FindBy(xpath = "//input[@name='select']")
	private WebElement selectAccountRadioButton;
	
	/**
	 * Constructor
	 */
	public SelectAccountPageTCFPortal(WebDriver driver, ExtentTest test) {

		SelectAccountPageTCFPortal.driver = driver;
		this.test = test;
		PageFactory.initElements(driver, this);
	}
	
	/**
	 * Click on Select Account Link
	 * 
	 * @throws InterruptedException
	 */
	public void selectAccountTable() throws InterruptedException {

		// Moves the pointer to the first table row and clicks it before pressing Continue.
		Actions action = new Actions(driver);
		action.moveToElement(selectAccountTable).click().perform();
		SeleniumUtil.clickElementNoAssert(continueButton);
		
	}
	
	
	/**
	 * Click on Select Account Link
	 * 
	 * @throws InterruptedException
	 */
	public void selectAccount(Map<String, String> map) throws InterruptedException {

		// Waits for an account row, then clicks the first input named select and presses Continue
		// only if that row exists.
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, accountTableRow);
		if (SeleniumUtil.isElementExists(accountTableRow)) {
			SeleniumUtil.clickElementNoAssert(selectAccountRadioButton);
			SeleniumUtil.clickElementNoAssert(continueButton);
		}

		
	}


	/**
	 * Fixed pauses let the page and the user dropdown render. The second row is clicked only after
	 * it is visible, and then the choice is confirmed with Continue.
	 */
	public void switchUserToAnother() throws InterruptedException {

		Thread.sleep(10000);
		click(driver, "//a[@id='dropdownUser1']");
		Thread.sleep(5000);
		click(driver, "//a[contains(text(),'Switch Account')]");
		checkObjectIsVisible(selectAccountTableRow2);
		Thread.sleep(2000);
		Actions action = new Actions(driver);
		action.moveToElement(selectAccountTableRow2).click().perform();
		Thread.sleep(2000);
		SeleniumUtil.clickElementNoAssert(continueButton);
		
	}



	public static void click(WebDriver driver, String elementToClick) {
		WebElement element = driver.findElement(By.xpath(elementToClick));
		element.click();
	}


	public static WebElement getObject(WebElement elementToClick) {

		// The 30 is the wait timeout in seconds. If the element is not visible by then, until
		// throws TimeoutException.
		WebDriverWait wait = new WebDriverWait(driver, 30L);
		wait.until(ExpectedConditions.visibilityOf(elementToClick));

		return elementToClick;
	}
	
	/**
	 * Returns isDisplayed after the visibility wait. A wait that times out throws instead of
	 * returning false.
	 */
	public static boolean checkObjectIsVisible(WebElement elementToClick) {
		WebElement webObject = getObject(elementToClick);
		return webObject.isDisplayed();
	}
	
	public static void tcfTabTitle() {
		// Fails the test if the current window title is not this exact text.
		Assert.assertEquals("Trusted Communications Facility", driver.getTitle());
	}



}
