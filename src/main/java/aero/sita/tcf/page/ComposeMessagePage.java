package aero.sita.tcf.page;

import aero.sita.psetest.automation.util.SeleniumUtil;
import aero.sita.tcf.utils.TcfUtils;

import com.relevantcodes.extentreports.ExtentTest;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.PageFactory;

public class ComposeMessagePage{
    /**
     * Static, so each new instance replaces the driver that every existing instance of this page
     * uses.
     */
    private static WebDriver driver;
    private ExtentTest test;
    /**
     * Log object.
     */
    private static final Logger LOG = LogManager.getLogger(ComposeMessagePage.class);
    /**
     *  to message link on left pane of page.
     */
	@FindBy(xpath = "//a[@id='composeMenuItem']/span")
	private WebElement composeMessageMenuLink;

    /**
     *  to text box.
     */
    @FindBy(id = "to-selectized")
    private WebElement toTextField;

    /**
     * Subject Text Box
     */
    @FindBy(id = "subject")
    private WebElement subjectTextField;

    /**
     * Message Text box
     */
    @FindBy(id = "text")
    private WebElement messageTextField;
    
    /**
     * Attach File Link
     */
    @FindBy(xpath = "//a[@id='attachmentsBtn']/span")
    private WebElement attachFileLink;

    /**
     * Send Button
     */
    @FindBy(id = "submit")
    private WebElement sendButton;
    
    @FindBy(xpath="//form[@id=\"emailForm\"]/div/div/label")
    private WebElement toFieldValidationError;

    @FindBy(xpath="//button[@id='attachmentsBtn']")
    private WebElement attachFileButton;

    /**
     * Delays used by uploadFile, in milliseconds: 250 before pasting, 150 between the two Enter
     * presses, and 3000 after.
     */
    private static final int QUATERSECOND_MS=250;
    private static final int ENTER_INTERVAL_MS=150;
	private static final int AFTER_ENTER_WAIT_MS=3000;

	/**
     * Method constructor for page initialization.
     * @param driver it is an instance of WebDriver.
     */
    public ComposeMessagePage(WebDriver driver, ExtentTest test) {
        this.driver = driver;
        this.test=test;
        PageFactory.initElements(driver, this);
    }
    /**
     * Relative to the working directory. With "/" as the separator this gives
     * "/src/test/resources", and the next line extends it to "/src/test/resources/data".
     */
    String GLOBAL_TEST_RESOURCES_FOLDER=File.separator+"src"+File.separator+"test"+File.separator+"resources";
    String GLOBAL_DATA_FOLDER=GLOBAL_TEST_RESOURCES_FOLDER+File.separator+"data";
    
    public void sendMessage(Map<String, String> map) throws InterruptedException
	{
		//clicking Compose message link
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver,composeMessageMenuLink);		
		SeleniumUtil.clickElementNoAssert(composeMessageMenuLink);
		//selecting value in to text box
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver,toTextField);
		// Enter confirms the typed recipient. The fixed 2 s pause comes before Tab moves focus on
		// to the subject.
		SeleniumUtil.typeValuesInATextBox(toTextField, map.get("toUser"), driver);
		SeleniumUtil.pressEnterKey(toTextField);
		Thread.sleep(2000);
		SeleniumUtil.sendKeyTab(toTextField);
		//input subject for message
		SeleniumUtil.typeValuesInATextBox(subjectTextField, map.get("subject"), driver);
		//input message
		SeleniumUtil.typeValuesInATextBox(messageTextField, map.get("message"), driver);
		// addAttachment clicks the compose menu link again before it opens the attachment button.
		addAttachment(map);
		//Click send button
		SeleniumUtil.clickElementNoAssert(sendButton);
		LOG.info("Method Completed");
	}
    
    /*
     * Verify text box validations
     */
    public Boolean isMessageSent()
    {
    	System.out.println("get text: "+SeleniumUtil.getText(toFieldValidationError));
    	// Only the exact text "This field is required." counts as not sent. Any other text,
    	// including an empty one, returns true.
    	if(SeleniumUtil.getText(toFieldValidationError).equals("This field is required."))
    			return false;
    	else
    		return true;
    }

    /*
     * Add attachment to the mail
     */

	public void addAttachment(Map<String, String> map) throws InterruptedException{
		//clicking Compose message link
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver,composeMessageMenuLink);		
		SeleniumUtil.clickElementNoAssert(composeMessageMenuLink);
		TcfUtils.synchroniseUntilTheElementIsDisplayedAndEnabled(driver, attachFileButton);
		SeleniumUtil.clickElementAssert(attachFileButton, driver);
		// Same folder as datatablepath in DataProviderSource. The fileName column of the row names
		// the file inside it.
		String filePath=System.getProperty("user.dir")+GLOBAL_DATA_FOLDER;
		System.out.println(filePath);
		String fileName= map.get("fileName");
		System.out.println(fileName);
		// Calls SeleniumUtil.uploadFile, not the static uploadFile below.
		SeleniumUtil.uploadFile(filePath,fileName);
		Thread.sleep(2000);
		LOG.info("Method Completed");
    }
	
	/*
	 * Pastes the file path into the native file dialog and confirms it
	 */
	
		public static void uploadFile(String filePath,String fileName) {
			// Setting clipboard with file location
			StringSelection stringSelection = new StringSelection(filePath+File.separator+fileName);
			// The full path goes on the system clipboard so it can be pasted into the native file
			// dialog, which WebDriver cannot drive.
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(stringSelection, null);
			try {
				Robot robot = new Robot();
				robot.delay(ComposeMessagePage.QUATERSECOND_MS);
				// Control is held down while V is pressed, so this sends Ctrl+V.
				robot.keyPress(KeyEvent.VK_CONTROL);
				robot.keyPress(KeyEvent.VK_V);
				robot.keyRelease(KeyEvent.VK_CONTROL);
				robot.keyRelease(KeyEvent.VK_V);
				// Enter is pressed and released twice, 150 ms apart, then a 3 s wait follows.
				robot.keyPress(KeyEvent.VK_ENTER);
				robot.keyRelease(KeyEvent.VK_ENTER);
				robot.delay(ComposeMessagePage.ENTER_INTERVAL_MS);
				robot.keyPress(KeyEvent.VK_ENTER);
				robot.keyRelease(KeyEvent.VK_ENTER);
				SeleniumUtil.waitForSpecificTime(ComposeMessagePage.AFTER_ENTER_WAIT_MS);
			} catch (AWTException e) {
				// If Robot cannot be created, the error is logged and thrown on, since nothing was
				// pasted.
				LOG.error("Getting the exception :{0}.",e);
				throw new IllegalStateException("Could not attach " + fileName, e);
			}
		}

}
