/*
 * Plain JUnit tests, with no Android runner, that feed one tooltip HTML fragment to
 * HeroEquipParser.getEquips and flatten each EquipDetail into "name | color" for a single list
 * comparison.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torlarex.qm.model.EquipDetail;
import com.torlarex.qm.parser.HeroEquipParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** HeroEquipParser on a tooltip page: the name, the transmog line, the lines and the sale price. */
public class TooltipParserTest {

	@Test
	public void namesTransmogLinesAndPriceAreParsedAndARepeatedLineIsDropped() {
		List<EquipDetail> lines = HeroEquipParser.getEquips("<div><h3 class=\"color-q3\">天灾护腿</h3>"
				+ "<span class=\"item-transmog\">幻化为：<br />英勇的护腿</span><ul><li>装备后绑定</li>"
				+ "<li class=\"color-q1\">+250 力量</li><li class=\"color-q1\">+250 力量</li>"
				+ "<li>出售价格：<span class=\"icon-silver\">50</span><span class=\"icon-copper\">12</span></li></ul></div>");
		List<String> parsed = new ArrayList<String>();
		for (EquipDetail line : lines) {
			parsed.add(line.name + " | " + line.color);
		}
		// Worked through: class color-q3 becomes -q3; the transmog span becomes 幻化:<br/> with the
		// color -huanhua; an li without a class gets a null color; the second +250 力量 is dropped;
		// the price keeps its silver 50 and copper 12 after semicolons.
		assertEquals(List.of("天灾护腿 | -q3", "幻化:<br/> 英勇的护腿 | -huanhua", "装备后绑定 | null", "+250 力量 | -q1",
				"出售价格：;silver\">50;copper\">12 | null"), parsed);
		// Null input gives null, not an empty list.
		assertNull(HeroEquipParser.getEquips(null));
	}
}
