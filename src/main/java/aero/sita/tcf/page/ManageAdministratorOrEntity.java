/*
 * Drives the multi-step web application form for becoming the administrator of a new entity, from
 * the account screen through to card payment. It reads every input from one map. Some entries are
 * typed or selected, and others are XPath expressions that are clicked directly. The elements are
 * bound by PageFactory and are looked up when they are used. The driver sits in a static field, so
 * the most recently constructed instance sets the browser for all of them. Fixed sleeps between
 * steps give each page time to render before the next element is touched.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;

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

public class ManageAdministratorOrEntity {

	/**
	 * Static and overwritten by every constructor call, so two instances built with different
	 * drivers both end up using the last one.
	 */
	private static WebDriver driver;
	@SuppressWarnings("unused")
	private ExtentTest test;
	private static final Logger LOG = LogManager.getLogger(ManageAdministratorOrEntity.class);


	@FindBy(xpath = "//a[text()='Manage']")
	private WebElement manageTab;

	@FindBy(xpath = "//table[@id='irSelectAccountTable']/tbody/tr[1]")
	private WebElement selectAccountTable;

	@FindBy(xpath = "//a[contains(text(),'Manage Entity Users')]")
	private WebElement manageEntityUsers;

	@FindBy(xpath = "//input[@id='applyBtn']")
	private WebElement applyButton;

	@FindBy(xpath = "//a[contains(text(),'Option 1: Become the Administrator of a new Entity')]")
	private WebElement becomeAdministratorLink;

	@FindBy(xpath = "//a[contains(text(),' Option 3: Become a User of an Entity already on the International Registry')]")
	private WebElement becomeUserOfExistingEntityLink;

	@FindBy(xpath = "//span[contains(text(),'Entity')]")
	private WebElement becomeEntityButton;

	@FindBy(xpath = "//span[text()='Apply']")
	private WebElement applyButtonOnIRUserPage;

	@FindBy(xpath = "//input[@id='telephone']")
	private WebElement telephoneinput;

	@FindBy(xpath = "//input[@id='mobileNumber']")
	private WebElement mobileNumberInput;

	@FindBy(xpath = "//input[@id='jobTitle']")
	private WebElement jobTitleInput;

	@FindBy(xpath = "//select[@id='birth[day]']")
	private WebElement dayOfDoB;

	@FindBy(xpath = "//select[@id='birth[month]']")
	private WebElement monthOfDoB;

	@FindBy(xpath = "//select[@id='birth[year]']")
	private WebElement yearOfDoB;

	@FindBy(xpath = "//textarea[@id='address']")
	private WebElement postalAddress;

	@FindBy(xpath = "//input[@id='nextBtn']")
	private WebElement nextButton;

	@FindBy(xpath = "//input[@id='entityName']")
	private WebElement entityName;

	@FindBy(xpath = "//textarea[@id='entityAddress']")
	private WebElement entityPostalAddress;

	@FindBy(xpath = "//select[@id='entityCountry']")
	private WebElement countryOfPostalAddressDropdown;

	@FindBy(xpath = "//input[@id='entityStateOfIncorporation']")
	private WebElement stateOfIncorporation;

	@FindBy(xpath = "//input[@id='backupName']")
	private WebElement backUpContactFullName;

	@FindBy(xpath = "//input[@id='backupEmailAddress']")
	private WebElement backUpContactEmail;

	@FindBy(xpath = "//input[@id='backupConfirmEmailAddress']")
	private WebElement backUpContactConfirmEmail;

	@FindBy(xpath = "//input[@id='backupTelephone']")
	private WebElement backUpContactTelephone;

	@FindBy(xpath = "//input[@id='backupJobTitle']")
	private WebElement backUpContactJobTitle;

	@FindBy(xpath = "//input[@name='acceptCheckbox']")
	private  WebElement acceptTAndC;
	
	@FindBy(xpath = "//input[@id='irPaymentSubmitBtn']")
	private  WebElement payWithCreditCard;

	@FindBy(xpath = "//input[@id='cardNumberField']")
	private  WebElement creditCardNumber;
	
	@FindBy(xpath = "//select[@id='expirydatefield-month']")
	private  WebElement expiryMonth;
	
	@FindBy(xpath = "//select[@id='expirydatefield-year']")
	private  WebElement expiryYear;

	@FindBy(xpath = "//input[@id='cvvfield']")
	private  WebElement cvv;
	
	@FindBy(xpath = "//input[@id='form_submit']")
	private  WebElement confirmPaymentScreenButton;
	
	@FindBy(xpath = "//a[@id='CybotCookiebotDialogBodyButtonAccept']")
	private  WebElement allowCookies;
	
	/**
	 * Uses the same locator as nextButton, so both fields resolve to the same element on the page.
	 */
	@FindBy(xpath = "//input[@id='nextBtn']")
	private  WebElement submitButton;


	/**
	 * Constructor
	 */
	public ManageAdministratorOrEntity(WebDriver driver, ExtentTest test) {

		ManageAdministratorOrEntity.driver = driver;
		this.test = test;
		// Binds each @FindBy field to a proxy that finds the element when it is used, so fields
		// for later sections can be declared before those pages are shown.
		PageFactory.initElements(driver, this);
	}

	/**
	 * GetAdminOrUser, OptionSelection and typeOfAccount must hold XPath expressions for click. The
	 * other keys hold the text or option values entered into the form.
	 */
	public void becomeAdminNewEntity(Map<String, String> map) throws  InterruptedException {

		// The cookie banner is optional, so it is only clicked if present. The same check is
		// repeated after Apply because a new page may show it again.
		if (SeleniumUtil.isElementExists(allowCookies)) {
			SeleniumUtil.clickElementNoAssert(allowCookies);
		}
		Thread.sleep(2000);
		Thread.sleep(5000);
		// The account table row is optional. When it is present, it is selected and submitted
		// before Apply; otherwise the flow goes straight to Apply.
		if (SeleniumUtil.isElementExists(selectAccountTable)) {
			Actions action = new Actions(driver);
			action.moveToElement(selectAccountTable).click().perform();
			Thread.sleep(2000);
			SeleniumUtil.clickElementNoAssert(submitButton);
		}
		SeleniumUtil.clickElementNoAssert(applyButton);
		Thread.sleep(2000);
		if (SeleniumUtil.isElementExists(allowCookies)) {
			SeleniumUtil.clickElementNoAssert(allowCookies);
		}
		Thread.sleep(2000);
		// Each value is used as a raw XPath. A missing key gives null, and an expression that
		// matches nothing makes findElement throw.
		click(driver, map.get("GetAdminOrUser"));
		Thread.sleep(2000);
		click(driver, map.get("OptionSelection"));
		Thread.sleep(2000);
		SeleniumUtil.clickElementNoAssert(nextButton);
		Thread.sleep(2000);
		// The personal details section is filled only when its telephone field is present. Without
		// it, the flow carries on directly to the entity details.
		if (SeleniumUtil.isElementExists(telephoneinput)) {
			SeleniumUtil.typeValuesInATextBox(telephoneinput, map.get("telephoneS1"), driver);
			SeleniumUtil.typeValuesInATextBox(mobileNumberInput, map.get("mobileS1"), driver);
			SeleniumUtil.typeValuesInATextBox(jobTitleInput, map.get("jobTitle"), driver);
			Thread.sleep(2000);
			// The three date-of-birth dropdowns are set one by one, with a 2 second pause after
			// each.
			SeleniumUtil.selectDropDownByValueAppearing(dayOfDoB, map.get("dateOfBirthDay"));
			Thread.sleep(2000);
			SeleniumUtil.selectDropDownByValueAppearing(monthOfDoB, map.get("monthOfBirthDay"));
			Thread.sleep(2000);
			SeleniumUtil.selectDropDownByValueAppearing(yearOfDoB, map.get("yearOfBirthDay"));
			Thread.sleep(2000);
			SeleniumUtil.typeValuesInATextBox(postalAddress, map.get("postalAddress"), driver);
			SeleniumUtil.clickElementNoAssert(nextButton);

		}
	

// Section 2 Entity details Start


		SeleniumUtil.typeValuesInATextBox(entityName, map.get("entityName"), driver);
		// The account type is chosen by clicking the XPath from the map, not through a dropdown.
		click(driver, map.get("typeOfAccount"));
		SeleniumUtil.typeValuesInATextBox(entityPostalAddress, map.get("entityPostalAdd"), driver);
		SeleniumUtil.selectDropDownByValueAppearing(countryOfPostalAddressDropdown, map.get("CountryOfPostalAdd"));
		SeleniumUtil.typeValuesInATextBox(stateOfIncorporation, map.get("stateOfIncorporation"), driver);
		SeleniumUtil.clickElementNoAssert(nextButton);

// Section 3 Administrator and back up contact details Start

		SeleniumUtil.typeValuesInATextBox(backUpContactFullName, map.get("fullNameS3"), driver);
		SeleniumUtil.typeValuesInATextBox(backUpContactEmail, map.get("emailS3"), driver);
		SeleniumUtil.typeValuesInATextBox(backUpContactConfirmEmail, map.get("confirmemailS3"), driver);
		SeleniumUtil.typeValuesInATextBox(backUpContactTelephone, map.get("telephoneNumber"), driver);
		SeleniumUtil.typeValuesInATextBox(backUpContactJobTitle, map.get("jobTitleBk"), driver);
		Thread.sleep(2000);
		// Next is clicked twice, each time after a 2 second pause. The element is looked up again
		// on each click, so the second click acts on the page reached by the first.
		SeleniumUtil.clickElementNoAssert(nextButton);
		Thread.sleep(2000);
		SeleniumUtil.clickElementNoAssert(nextButton);

// Section 4: Review
		Thread.sleep(2000);
		// The terms checkbox must be ticked before Next submits the review step.
		SeleniumUtil.clickElementNoAssert(acceptTAndC);
		Thread.sleep(2000);
		SeleniumUtil.clickElementNoAssert(nextButton);

//Section 4: Make payment
		Thread.sleep(5000);
		// There is a 5 second pause before the payment button and a 10 second pause after it, so
		// the card entry page can load before its fields are filled.
		SeleniumUtil.clickElementNoAssert(payWithCreditCard);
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


	/**
	 * Clicks the first element matching the given XPath. findElement throws NoSuchElementException
	 * when nothing matches, so an unexpected page stops the flow here.
	 */
	public static void click(WebDriver driver, String elementToClick) {
		    WebElement element = driver.findElement(By.xpath(elementToClick));
		    element.click();
	}

}
