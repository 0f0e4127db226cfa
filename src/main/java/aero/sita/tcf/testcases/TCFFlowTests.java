/*
 * Runs an end-to-end TCF portal scenario in TestNG. One test logs in, selects an account and
 * confirms the inbox is shown. Three dependent tests then manage the contact allow list and
 * compose messages in that same session. dependsOnMethods makes TestNG run the login test first
 * and skip the others if it fails. None of the dependents logs in again or logs out, so they rely
 * on the shared static driver still holding the inbox session.
 */
package aero.sita.tcf.testcases;

import aero.sita.psetest.automation.base.TestBase;
import aero.sita.psetest.automation.report.ReportTestManager;
import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.tcf.dataProviderSource.DataProviderSource;
import aero.sita.tcf.page.ComposeMessagePage;
import aero.sita.tcf.page.InboxPage;
import aero.sita.tcf.page.LoginPageforTCFPortal;
import aero.sita.tcf.page.ManageContactsPage;
import aero.sita.tcf.page.SelectAccountPageTCFPortal;
import aero.sita.tcf.page.SentPage;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.text.ParseException;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class TCFFlowTests extends TestBase {

	private static final Logger LOG = LogManager.getLogger(TCFFlowTests.class);

	/**
	 * Static and set once in setUp, so every test method works in the same browser window.
	 */
	private static WebDriver driver;
	private ExtentTest test;

	@BeforeClass(alwaysRun = true)
	public void setUp() {
		this.test = ReportTestManager.startTest("AccessTCFPortal",
				"Execution for the test class Access TCF Portal started");
		driver = getDriver();
		driver.get(System.getProperty("tcfUrl"));
	}

	@AfterClass(alwaysRun = true)
	public void tearDown() {
		getDriver().close();

	}

	/***
	 * Test cases related to TCF Flow
	 * 
	 * @param map
	 * @throws InterruptedException
	 * @throws ClassNotFoundException
	 */

	@Test(dataProvider = "TestData4", dataProviderClass = DataProviderSource.class)
	public void loginTestWithoutAccess(Map<String, String> map) throws InterruptedException, ClassNotFoundException {
		// Each test starts its own report entry, replacing the one created in setUp.
		test = ReportTestManager.startTest("Launch url", "To verify login screen displayed");

		new LoginPageforTCFPortal(driver, test).loginWithUser(map);
		new SelectAccountPageTCFPortal(driver, test).selectAccount(map);
		Assert.assertTrue(new InboxPage(driver, test).isInboxHeaderVisible(driver));
		// The expected URL is tcfUrl with "#/inbox" appended as is. A tcfUrl of X must therefore
		// lead to exactly X#/inbox, and any trailing slash in the property stays before the "#".
		Assert.assertEquals(System.getProperty("tcfUrl") + "#/inbox", SeleniumUtil.getCurrentURL(driver));
		// Reached only when both checks pass, because a failed assert throws first.
		reportLog(LOG, test, LogStatus.PASS, "Login activity is completed");
	}

	/**
	 * TestNG skips this test when loginTestWithoutAccess did not pass.
	 */
	@Test(dataProvider = "ManageContacts", dataProviderClass = DataProviderSource.class, dependsOnMethods = {
			"loginTestWithoutAccess" })
	public void accessManageContacts(Map<String, String> map) throws InterruptedException, ClassNotFoundException {
		test = ReportTestManager.startTest("ManageContacts scenarios", "To add and delete an entity in the Allow List");

		// The entity is deleted and its absence checked, then it is added and its presence
		// checked. The order leaves the entity in the allow list when the test ends.
		new ManageContactsPage(driver, test).deleteEntityFromAllowList(map);
		Assert.assertTrue(!new ManageContactsPage(driver, test).verifyEntityInAllowList(map));
		new ManageContactsPage(driver, test).addEntityToAllowList(map);
		Assert.assertTrue(new ManageContactsPage(driver, test).verifyEntityInAllowList(map));
		reportLog(LOG, test, LogStatus.PASS, "Added and deleted entity in the Allowed List");

	}

	@Test(dataProvider = "ComposeMessage", dataProviderClass = DataProviderSource.class, dependsOnMethods = {
			"loginTestWithoutAccess" })
	public void composeMessage(Map<String, String> map) throws InterruptedException, ClassNotFoundException, ParseException {
		test = ReportTestManager.startTest("ComposeMessage and verifySentMessage",
				"To send an email through compose message and verify the same in sent items");

		// After sendMessage, a password step must complete before the inbox is expected again. The
		// same map supplies the message fields and the password.
		new ComposeMessagePage(driver, test).sendMessage(map);
		new LoginPageforTCFPortal(driver, test).authenticateWithPassword(map);
		Assert.assertTrue(new InboxPage(driver, test).isInboxHeaderVisible(driver));
		// Both SentPage checks take the same map that was given to sendMessage.
		new SentPage(driver, test).verifyMessageInSentItems(map);
		new SentPage(driver, test).verifySentMessageDetails(map);
		reportLog(LOG, test, LogStatus.PASS, "Composed email and verified in sent items sucessfully");

	}

	@Test(dataProvider = "ComposeMessageAndManageContacts", dataProviderClass = DataProviderSource.class, dependsOnMethods = {
			"loginTestWithoutAccess" })
	public void validateComposeMessageBasedOnManageContacts(Map<String, String> map)
			throws InterruptedException, ClassNotFoundException, ParseException {
		test = ReportTestManager.startTest("ManageContacts scenarios", "To add and delete an entity in the Allow List");

		// With the entity removed from the allow list, the send must not succeed, so isMessageSent
		// is asserted false. Only after the entity is added back is the message sent again and
		// checked in sent items.
		new ManageContactsPage(driver, test).deleteEntityFromAllowList(map);
		Assert.assertTrue(!new ManageContactsPage(driver, test).verifyEntityInAllowList(map));
		new ComposeMessagePage(driver, test).sendMessage(map);
		Assert.assertFalse(new ComposeMessagePage(driver, test).isMessageSent());
		new ManageContactsPage(driver, test).addEntityToAllowList(map);
		Assert.assertTrue(new ManageContactsPage(driver, test).verifyEntityInAllowList(map));
		// This second send, unlike the first, is followed by password authentication and the inbox
		// check, the same sequence as composeMessage.
		new ComposeMessagePage(driver, test).sendMessage(map);
		new LoginPageforTCFPortal(driver, test).authenticateWithPassword(map);
		Assert.assertTrue(new InboxPage(driver, test).isInboxHeaderVisible(driver));
		new SentPage(driver, test).verifyMessageInSentItems(map);
		new SentPage(driver, test).verifySentMessageDetails(map);
		reportLog(LOG, test, LogStatus.PASS, "Added and deleted entity in the Allowed List");

	}

}
