/*
 * Checks the newest entry on the Sent page against the expected recipient, subject and message.
 * One method reads the first table row. The other opens that row and checks the message view,
 * including its body. Both take the current time before navigating and format it in GMT. They then
 * pass it with the displayed time to a tolerance check, with a tolerance of 10. The time fields
 * are instance state, and each method resets them at its start.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.tcf.utils.TcfUtils;

import com.relevantcodes.extentreports.ExtentTest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;
import org.testng.Assert;

public class SentPage {

	private static WebDriver driver;
	private ExtentTest test;
	private static final Logger LOG = LogManager.getLogger(SentPage.class);
	
	/**
	 * Set to the current time at the start of each verify method.
	 */
	private Date currentDateTime = null;
	/**
	 * Passed as the tolerance argument to isDifferenceNearByInMinutes.
	 */
	private long differenceRange = 10; 
	/**
	 * The pattern is day, abbreviated month, four-digit year, 24-hour time and zone name. The zone
	 * is set to GMT inside each verify method.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm z");

	// Page Objects
	@FindBy(xpath = "//a[@id='sentMenuItem']/span")
	private WebElement sentMenuLink;

	@FindBy(xpath = "//h1[contains(.,'Sent Items')]")
	private WebElement sentItemsHeader;

	@FindBy(xpath = "//table[@id='sent']")
	private WebElement sentItemsTable;

	@FindBy(xpath = "//table[@id='sent']/tbody/tr[1]/td[1]")
	private WebElement sentItemFirstRecordToField;

	@FindBy(xpath = "//table[@id='sent']/tbody/tr[1]/td[2]")
	private WebElement sentItemFirstRecordSubjectField;

	@FindBy(xpath = "//table[@id='sent']/tbody/tr[1]/td[3]")
	private WebElement sentItemFirstRecordDateTimeField;

	@FindBy(xpath = "//h1[contains(.,'Message')]")
	private WebElement viewSentMessageHeader;

	@FindBy(xpath = "//div[@class='col-md-12']/div[1]/label[2]/strong")
	private WebElement viewSentItemToField;

	@FindBy(xpath = "//div[@class='col-md-12']/div[2]/label[2]/strong")
	private WebElement viewSentItemSubjectField;

	@FindBy(xpath = "//div[@class='col-md-12']/div[3]/label[2]/strong")
	private WebElement viewSentItemDateTimeField;

	@FindBy(xpath = "//div[@class='col-md-12']/div[4]/textarea")
	private WebElement viewSentItemMessageField;


	/**
	 * Constructor
	 */
	public SentPage(WebDriver driver, ExtentTest test) {
		SentPage.driver = driver;
		this.test = test;
		PageFactory.initElements(driver, this);
	}


	/**
	 * Verify Message Sent in Sent Items
	 * 
	 * @param map
	 * @throws InterruptedException
	 * @throws ParseException
	 */
	public void verifyMessageInSentItems(Map<String, String> map) throws InterruptedException, ParseException {


		// The current time is captured before navigation, so the time spent loading the page
		// counts against the tolerance.
		differenceRange = 10;
		currentDateTime = new Date();
		// The time zone is set before formatting so that the current time is rendered in GMT.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentMenuLink);
		SeleniumUtil.clickElementNoAssert(sentMenuLink);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentItemsHeader);
		// Waits for the first row's recipient cell, because the assertions below read only the
		// first row.
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentItemFirstRecordToField);

		// The recipient uses a prefix match, so extra text after the expected user still passes.
		// The subject must match exactly.
		Assert.assertTrue(SeleniumUtil.getText(sentItemFirstRecordToField).startsWith(map.get("toUser")));
		Assert.assertEquals(SeleniumUtil.getText(sentItemFirstRecordSubjectField), map.get("subject"));
		Assert.assertTrue(TcfUtils.isDifferenceNearByInMinutes(dateFormat.format(currentDateTime), SeleniumUtil.getText(sentItemFirstRecordDateTimeField), differenceRange));

		LOG.info("Method Completed");
	}


	/**
	 * Verify Sent Message Details in Sent Items
	 * 
	 * @param map
	 * @throws InterruptedException
	 * @throws ParseException
	 */
	public void verifySentMessageDetails(Map<String, String> map) throws InterruptedException, ParseException {

		differenceRange = 10;
		currentDateTime = new Date();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentMenuLink);
		SeleniumUtil.clickElementNoAssert(sentMenuLink);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentItemsHeader);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, sentItemFirstRecordToField);
		// Clicking the first row's recipient cell opens the message view, which is awaited through
		// its header.
		SeleniumUtil.clickElementNoAssert(sentItemFirstRecordToField);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, viewSentMessageHeader);

		Assert.assertTrue(SeleniumUtil.getText(viewSentItemToField).startsWith(map.get("toUser")));
		Assert.assertEquals(SeleniumUtil.getText(viewSentItemSubjectField), map.get("subject"));
		Assert.assertTrue(TcfUtils.isDifferenceNearByInMinutes(dateFormat.format(currentDateTime), SeleniumUtil.getText(viewSentItemDateTimeField), differenceRange));
		// The textarea's value must be a newline followed by exactly the expected message.
		Assert.assertEquals(SeleniumUtil.getAttributeValue(viewSentItemMessageField, "value"), "\n" + map.get("message"));

		LOG.info("Method Completed");
	}


}
