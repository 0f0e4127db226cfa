/*
 * Stand-in for the test framework's waits (the framework is outside code that no registry
 * serves), built on Selenium's WebDriverWait.
 */
package aero.sita.psetest.automation.util;

import java.time.Duration;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public final class SynchronisationUtil {

    private static final Duration DEFAULT_WAIT = Duration.ofSeconds(30);

    private SynchronisationUtil() {
    }

    public static void synchroniseUntilTheElementIsVisible(WebDriver driver, WebElement element) {
        new WebDriverWait(driver, DEFAULT_WAIT).until(ExpectedConditions.visibilityOf(element));
    }

    public static void waitUntilThePageLoadsCompletely(WebDriver driver, long milliseconds) {
        new WebDriverWait(driver, Duration.ofMillis(milliseconds)).until(
                d -> "complete".equals(((JavascriptExecutor) d).executeScript("return document.readyState")));
    }

    public static void waitUntilTheElementIsClickable(WebDriver driver, long milliseconds, WebElement element) {
        new WebDriverWait(driver, Duration.ofMillis(milliseconds)).until(ExpectedConditions.elementToBeClickable(element));
    }
}
