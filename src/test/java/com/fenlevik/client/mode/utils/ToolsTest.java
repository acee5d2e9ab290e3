/*
 * Checks the decimal formatting in Tools and the phone number check in RegExpUtil.
 */
package com.fenlevik.client.mode.utils;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest {

    @Test
    public void decimalsArePlainAndRoundHalfUp() {
        Locale old = Locale.getDefault();
        // A German default locale uses a comma decimal separator. The expected texts use a point
        // and no grouping, so the formatting must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("12.50", Tools.transDoubleTo2F(12.5));
            // As a binary double, 2.675 lies just below 2.675. The expected 2.68 means the
            // rounding has to work on the decimal value, half up.
            assertEquals("2.68", Tools.transDoubleTo2F(2.675));
            assertEquals("1234567.89", Tools.transDoubleTo2F(1234567.891));
            // A tiny negative value must print as 0.00, with no minus sign.
            assertEquals("0.00", Tools.transDoubleTo2F(-0.004));
            assertEquals("1.5", Tools.transDoubleTo1F(1.53));
            assertEquals("1.6", Tools.transDoubleTo1F(1.55));
            // Whole numbers still get one decimal.
            assertEquals("3.0", Tools.transDoubleTo1F(3));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void phoneIsAMainlandMobileNumber() {
        // Numbers starting 13 and 19 pass and 12 fails; lengths 10 and 12 fail, and so does any
        // letter.
        assertTrue(RegExpUtil.isPhone("13812345678"));
        assertTrue(RegExpUtil.isPhone("19912345678"));
        assertFalse(RegExpUtil.isPhone("12812345678"));
        assertFalse(RegExpUtil.isPhone("1381234567"));
        assertFalse(RegExpUtil.isPhone("138123456789"));
        assertFalse(RegExpUtil.isPhone("1381234567a"));
    }
}
