/*
 * Stand-in for the test framework's base class (the framework is outside code that no registry
 * serves): starts headless Chromium through Debian's chromedriver and reports to log and report.
 */
package aero.sita.psetest.automation.base;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.Logger;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.testng.annotations.AfterClass;

public class TestBase {

    /**
     * One browser profile for the whole run, so what a portal keeps in the browser's storage
     * holds from one test class's browser to the next, as a portal's server would keep it.
     */
    private static Path profile;
    private static WebDriver latest;

    private WebDriver driver;

    /** Starts the browser on the first call for this instance and returns it from then on. */
    public WebDriver getDriver() {
        if (driver == null) {
            ChromeOptions options = new ChromeOptions();
            options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--no-first-run",
                    "--disable-background-networking", "--disable-component-update", "--disable-sync",
                    "--remote-allow-origins=*", "--user-data-dir=" + profile());
            driver = new ChromeDriver(options);
            latest = driver;
        }
        return driver;
    }

    /** The browser that was started last, whichever class started it. */
    public static WebDriver getLatestDriver() {
        return latest;
    }

    @AfterClass(alwaysRun = true)
    public void quitBrowser() {
        if (driver != null) {
            try {
                driver.quit();
            } catch (WebDriverException e) {
                // the class closed its last window already
            }
            driver = null;
        }
    }

    public void reportLog(Logger log, ExtentTest test, LogStatus status, String message) {
        log.info(message);
        test.log(status, message);
    }

    private static synchronized Path profile() {
        if (profile == null) {
            try {
                profile = Files.createTempDirectory("chromium-profile");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return profile;
    }
}
