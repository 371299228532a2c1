/*
 * Plain JUnit checks, with no Robolectric runner, of MyCollection's static formatters for
 * durations and file sizes, each pinned to exact strings at the edges of its units.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The row and player labels: m:ss times and sizes with their unit. */
public class MyCollectionFormatTest {

    @Test
    public void secondsReadAsMinutesAndTwoDigitSeconds() {
        assertEquals("0:00", MyCollection.secondsToString(0));
        assertEquals("0:09", MyCollection.secondsToString(9));
        assertEquals("0:59", MyCollection.secondsToString(59));
        assertEquals("1:00", MyCollection.secondsToString(60));
        assertEquals("59:59", MyCollection.secondsToString(3599));
    }

    @Test
    public void millisecondsReadAsMinutesAndWholeSeconds() {
        // 999 ms gives 0:00 and 61500 ms gives 1:01, so milliseconds are cut down to whole
        // seconds, not rounded.
        assertEquals("0:00", MyCollection.convertDur(999));
        assertEquals("0:30", MyCollection.convertDur(30000));
        assertEquals("1:01", MyCollection.convertDur(61500));
    }

    @Test
    public void sizesCarryTheirUnit() {
        // Zero gives a bare "0" with no unit. 491520 is 480 × 1024, hence "480 KB".
        assertEquals("0", MyCollection.getFileSize(0));
        assertEquals("1,023 B", MyCollection.getFileSize(1023));
        assertEquals("1 KB", MyCollection.getFileSize(1024));
        assertEquals("480 KB", MyCollection.getFileSize(491520));
        assertEquals("1 MB", MyCollection.getFileSize(1048576));
        // 2L keeps the product a long. 2 × 1024³ = 2147483648 is one past Integer.MAX_VALUE and
        // would overflow as an int.
        assertEquals("2 GB", MyCollection.getFileSize(2L * 1024 * 1024 * 1024));
    }
}
