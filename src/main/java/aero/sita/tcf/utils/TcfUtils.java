package aero.sita.tcf.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Helpers shared by the portal's page objects.
 */
public final class TcfUtils {

    /**
     * The pattern of the send times that SentPage reads.
     */
    private static final String DATE_TIME_PATTERN = "dd MMM yyyy HH:mm z";
    private static final long WAIT_SECONDS = 30;

    private TcfUtils() {
    }

    /**
     * Waits up to 30 seconds until the element is displayed and enabled.
     */
    public static void synchroniseUntilTheElementIsDisplayedAndEnabled(WebDriver driver, WebElement element) {
        new WebDriverWait(driver, Duration.ofSeconds(WAIT_SECONDS)).until(d -> element.isDisplayed() && element.isEnabled());
    }

    /**
     * Whether the two times lie at most the given number of minutes apart, either way round.
     *
     * @throws ParseException when a time does not match "dd MMM yyyy HH:mm z"
     */
    public static boolean isDifferenceNearByInMinutes(String first, String second, long minutes) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
        long difference = Math.abs(format.parse(first).getTime() - format.parse(second).getTime());
        return difference <= Duration.ofMinutes(minutes).toMillis();
    }
}
