/*
 * Stand-in for the test framework's Selenium helpers (the framework is outside code that no
 * registry serves): each does the plain WebDriver work that its name says.
 */
package aero.sita.psetest.automation.util;

import aero.sita.psetest.automation.base.TestBase;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;
import org.testng.Assert;

public final class SeleniumUtil {

    private SeleniumUtil() {
    }

    public static void clickElementNoAssert(WebElement element) {
        element.click();
    }

    /** Clicks the element after asserting that it is displayed. */
    public static void clickElementAssert(WebElement element, WebDriver driver) {
        Assert.assertTrue(element.isDisplayed(), "element to click is not displayed");
        element.click();
    }

    public static void typeValuesInATextBox(WebElement element, String value, WebDriver driver) {
        element.sendKeys(value);
    }

    public static void clearValuesInATextBox(WebElement element, WebDriver driver) {
        element.clear();
    }

    public static void pressEnterKey(WebElement element) {
        element.sendKeys(Keys.ENTER);
    }

    public static void sendKeyTab(WebElement element) {
        element.sendKeys(Keys.TAB);
    }

    public static String getText(WebElement element) {
        return element.getText();
    }

    public static String getAttributeValue(WebElement element, String attribute) {
        return element.getAttribute(attribute);
    }

    public static String getCurrentURL(WebDriver driver) {
        return driver.getCurrentUrl();
    }

    /** Whether the element is on the page now. */
    public static boolean isElementExists(WebElement element) {
        try {
            element.getTagName();
            return true;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    /** Picks the option by the text it shows. */
    public static void selectDropDownByValueAppearing(WebElement element, String text) {
        new Select(element).selectByVisibleText(text);
    }

    /** Whether a cell of the table holds the value. */
    public static boolean verifyExpectedValueInTable(WebElement table, String value) {
        return table.findElements(By.tagName("td")).stream().anyMatch(cell -> cell.getText().equals(value));
    }

    public static void waitForSpecificTime(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Attaches the file to the file input of the page open in the browser that TestBase started;
     * a headless browser opens no native dialog to type the path into.
     */
    public static void uploadFile(String filePath, String fileName) {
        TestBase.getLatestDriver().findElement(By.cssSelector("input[type='file']"))
                .sendKeys(filePath + File.separator + fileName);
    }
}
