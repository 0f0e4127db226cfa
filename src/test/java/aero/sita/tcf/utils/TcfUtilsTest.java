/*
 * Checks isDifferenceNearByInMinutes at its edges. Times exactly the range apart count as near in
 * either order, and zones are applied before comparing. One minute over the range is not near, and
 * text in another pattern throws ParseException.
 */
package aero.sita.tcf.utils;

import java.text.ParseException;

import org.testng.Assert;
import org.testng.annotations.Test;

public class TcfUtilsTest {

    @Test
    public void timesAtMostTheRangeApartAreNearByEitherWayRound() throws ParseException {
        Assert.assertTrue(TcfUtils.isDifferenceNearByInMinutes("17 Dec 2026 10:00 GMT", "17 Dec 2026 10:10 GMT", 10));
        Assert.assertTrue(TcfUtils.isDifferenceNearByInMinutes("17 Dec 2026 10:10 GMT", "17 Dec 2026 10:00 GMT", 10));
        // the zone counts: 11:05 CET is 10:05 GMT
        Assert.assertTrue(TcfUtils.isDifferenceNearByInMinutes("17 Dec 2026 10:00 GMT", "17 Dec 2026 11:05 CET", 10));
    }

    @Test
    public void timesFurtherApartThanTheRangeAreNot() throws ParseException {
        // Eleven minutes is 660000 ms, above the 600000 ms that a range of ten allows.
        Assert.assertFalse(TcfUtils.isDifferenceNearByInMinutes("17 Dec 2026 10:11 GMT", "17 Dec 2026 10:00 GMT", 10));
    }

    @Test(expectedExceptions = ParseException.class)
    public void textInAnotherPatternIsRefused() throws ParseException {
        // The first argument is parsed first and fails there, so the well-formed second is never
        // read.
        TcfUtils.isDifferenceNearByInMinutes("2026-12-17 10:00", "17 Dec 2026 10:00 GMT", 10);
    }
}
