package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.psetest.automation.util.SynchronisationUtil;

import com.relevantcodes.extentreports.ExtentTest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class InboxPage {
    /**
     * Static, so the newest InboxPage's driver is shared by all instances.
     */
    private static WebDriver driver;
    private ExtentTest test;
    /**
     * Log object.
     */
    private static final Logger LOG = LogManager.getLogger(InboxPage.class);

    /**
     * Inbox Menu link.
     */
    @FindBy(xpath = "//a[@id='inboxMenuItem']/span")
    private WebElement inboxMenuLink;

    /**
     * Inbox header
     */
    @FindBy(xpath = "//h1[contains(.,'Inbox')]")
    private WebElement inboxHeader;

    /**
     * Method constructor for page initialization.
     *
     * @param driver it is an instance of WebDriver.
     */
    public InboxPage(final WebDriver driver, ExtentTest test) {
        this.driver = driver;
        this.test=test;
        PageFactory.initElements(driver, this);
    }

    /**
     * Method to check whether the inbox header is visible.
     *
     * @param driver it is an instance of WebDriver.
     */
    public Boolean isInboxHeaderVisible(final WebDriver driver) throws InterruptedException {
        // Waits for the header to become visible before the existence check.
        SynchronisationUtil.synchroniseUntilTheElementIsVisible(driver, inboxHeader);
        LOG.info("Method Completed");
        // True only when isElementExists finds the header. The method returns exactly that result.
        if(SeleniumUtil.isElementExists(inboxHeader)){
            return true;
        } else {
            return false;
        }
    }
}
