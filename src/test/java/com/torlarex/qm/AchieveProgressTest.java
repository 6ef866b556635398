/*
 * Checks the progress parsers on percentages, counts against a target, a zero target and texts
 * without numbers. Results are always within 0 to 100.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;

import com.torlarex.qm.util.Tools;

import org.junit.Test;

/** The progress that an achievement's bar shows when its text holds no plain share. */
public class AchieveProgressTest {

	@Test
	public void aProgressWithoutAUsableTargetIsZeroAndNoneExceedsAHundred() {
		assertEquals(45, Tools.getProper("45.8%"));
		assertEquals(0, Tools.getProper("未开始"));
		// The commas are removed from both texts, giving 1234 of 10000, which is 12.
		assertEquals(12, Tools.getProperByJin("1,234", "赚取10,000金币。"));
		assertEquals(0, Tools.getProperByJin("30/0", null));
		assertEquals(0, Tools.getProperByJin("120", "击败巫妖王。"));
		assertEquals(0, Tools.getProperByJin("进行中", "获得50种坐骑。"));
		// 80 of 50 would be 160, which is capped at 100.
		assertEquals(100, Tools.getProperByJin("80/50", null));
	}
}
