/*
 * Manages the entity allow list on the contacts page: it adds an entity through the search box,
 * checks whether it is listed in the table, and removes it again. The add and delete actions first
 * open the Manage Contacts menu and wait until the list table is displayed. The entity name always
 * comes from the map key Entity. The driver is held in a static field that the constructor
 * overwrites.
 */
package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.psetest.automation.util.SynchronisationUtil;
import aero.sita.tcf.utils.TcfUtils;

import com.relevantcodes.extentreports.ExtentTest;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class ManageContactsPage {

	private static WebDriver driver;
	private ExtentTest test;
	private static final Logger LOG = LogManager.getLogger(ManageContactsPage.class);

	// Page Objects
	@FindBy(xpath = "//a[@id='manageContactsMenuItem']/span")
	private WebElement manageContactMenuLink;

	@FindBy(id = "contactsSelect-selectized")
	private WebElement searchEntityTextField;

	@FindBy(id = "addBtn")
	private WebElement addToAllowListButton;

	@FindBy(xpath = "//table[@id='contacts']")
	private WebElement allowedListTable;

	@FindBy(id = "deleteContactBtn")
	private WebElement removeButton;

	/**
	 * Constructor
	 */
	public ManageContactsPage(WebDriver driver, ExtentTest test) {
		ManageContactsPage.driver = driver;
		this.test = test;
		PageFactory.initElements(driver, this);
	}

	/**
	 * Add Entity to Allow List
	 * 
	 * @param map
	 * @throws InterruptedException
	 */
	public void addEntityToAllowList(Map<String, String> map) throws InterruptedException {
		// Waits for the menu link before clicking it, then waits for the table so the search field
		// belongs to the loaded page.
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, manageContactMenuLink);
		SeleniumUtil.clickElementNoAssert(manageContactMenuLink);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, allowedListTable);
		SeleniumUtil.typeValuesInATextBox(searchEntityTextField, map.get("Entity"), driver);
		// Enter, a 2 second pause and Tab let the search result settle before the add button is
		// clicked.
		SeleniumUtil.pressEnterKey(searchEntityTextField);
		Thread.sleep(2000);
		SeleniumUtil.sendKeyTab(searchEntityTextField);
		SeleniumUtil.clickElementNoAssert(addToAllowListButton);
		LOG.info("Method Completed");
	}

	/**
	 * Verify Entity is present in Allow List
	 * 
	 * @param map
	 * @throws InterruptedException
	 */
	public Boolean verifyEntityInAllowList(Map<String, String> map) throws InterruptedException {
		// Pauses 2 seconds so a recent add can appear, then returns whatever the table search
		// reports for the entity name.
		Boolean validationResult = false;
		Thread.sleep(2000);
		validationResult = SeleniumUtil.verifyExpectedValueInTable(allowedListTable, map.get("Entity"));
		LOG.info("Method Completed");
		return validationResult;
	}

	/**
	 * Delete Entity from Allow List
	 * 
	 * @param map
	 * @throws InterruptedException
	 */
	public void deleteEntityFromAllowList(Map<String, String> map) throws InterruptedException {
		// iterateCount is the 0-based position of each tr in the whole table. rowCount keeps the
		// position of the last row with a cell equal to the entity, ignoring case.
		int iterateCount = 0;
		int rowCount = 0;
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, manageContactMenuLink);
		SeleniumUtil.clickElementNoAssert(manageContactMenuLink);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, allowedListTable);
		Thread.sleep(2000);
		List<WebElement> rows = allowedListTable.findElements(By.tagName("tr"));
		for (WebElement rowsData : rows) {
			List<WebElement> columns = rowsData.findElements(By.tagName("td"));
			for (WebElement columnData : columns) {
				if (columnData.getText().equalsIgnoreCase(map.get("Entity"))) {
					rowCount = iterateCount;
				}

			}
			// The counter advances for every row, including rows with no td cells.
			iterateCount++;
		}

		// The row position is used as a 1-based tbody index. With one header row, a match in the
		// second tbody row is at position 2 and selects tr[2]. If nothing matched, the index stays
		// 0, tr[0] matches no element, and findElement throws.
		String deleteElementXpath = "//table/tbody/tr[" + rowCount + "]/td[4]/div/i[@id=\"removeEntityBtn\"]";
		WebElement deleteElement = driver.findElement(By.xpath(deleteElementXpath));

		SeleniumUtil.clickElementNoAssert(deleteElement);
		// Clicking the row's remove icon opens a confirmation. The wait lets its Remove button
		// become clickable first.
		SynchronisationUtil.waitUntilTheElementIsClickable(driver, 2000L, removeButton);
		SeleniumUtil.clickElementNoAssert(removeButton);
		LOG.info("Method Completed");
	}

}
