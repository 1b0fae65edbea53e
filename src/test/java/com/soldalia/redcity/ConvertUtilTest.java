/*
 * Checks that ConvertUtil's parsers give back the caller's default for text that is not a plain
 * number of the type: trailing letters, empty text, null, or an int too large, as 99999999999
 * exceeds 2147483647.
 */
package com.soldalia.redcity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilTest {

	@Test
	public void badOrEmptyTextGivesDefault() {
		assertEquals(31.2, ConvertUtil.convertToDouble("31.2", 0.0), 0);
		assertEquals(0.0, ConvertUtil.convertToDouble("31.2x", 0.0), 0);
		assertEquals(0.0, ConvertUtil.convertToDouble("", 0.0), 0);
		assertEquals(7.5, ConvertUtil.convertToDouble(null, 7.5), 0);
		assertEquals(3, ConvertUtil.convertToInt("3", 0));
		assertEquals(0, ConvertUtil.convertToInt("99999999999", 0));
	}
}
