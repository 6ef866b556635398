/*
 * SAX handler for hero equipment and attributes. EQUIP elements become EquipImage items in equips,
 * NOTE becomes a Note, and HA becomes a HeroAttForm whose foundation and other lists start with a
 * fixed header followed by each BA or OA value. getEquips returns the list alone, while
 * getEquipsMap returns the map, where DATA closing stores the list and HA closing stores the
 * attributes. Both use this same handler and its fields.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.EquipImage;
import com.torlarex.qm.model.HeroAttForm;
import com.torlarex.qm.model.Note;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HeroDetailParser extends DefaultHandler {

	private HashMap<String, Object> map = null;

	private Note note = null;
	private List<EquipImage> equips = null;
	private EquipImage equip = null;
	private String preTag = null;
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	private HeroAttForm ha = null;

	/**
	 * 解析xml流返回人物装备集合
	 * 
	 * @param xmlStream
	 * @return
	 */
	public List<EquipImage> getEquips(InputStream xmlStream) {
		// A parse error returns the items completed so far; equips is null only if startDocument
		// never ran.
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(xmlStream, this);
		} catch (Exception e) {
			return equips;
		}
		return equips;
	}

	/**
	 * 解析xml流返回多个人物装备集合
	 * 
	 * @param xmlStream
	 * @return
	 */
	public HashMap<String, Object> getEquipsMap(InputStream xmlStream) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(xmlStream, this);
		} catch (Exception e) {
		}
		// Errors are swallowed, so the caller gets the map as it stood when parsing stopped.
		return map;
	}

	@Override
	public void startDocument() throws SAXException {
		equips = new ArrayList<EquipImage>();
		map = new HashMap<String, Object>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("EQUIP".equals(qName)) {
			equip = new EquipImage();
		} else if ("NOTE".equals(qName)) {
			note = new Note();
		} else if ("HA".endsWith(qName)) {
			ha = new HeroAttForm();
		} else if ("BAS".endsWith(qName)) {
			// foundation and other exist only once BAS or OAS has opened inside an HA; the header
			// string is always their first entry.
			ha.foundation = new ArrayList<String>();
			ha.foundation.add("基础");
		} else if ("OAS".endsWith(qName)) {
			ha.other = new ArrayList<String>();
			ha.other.add("其他");
		}
		text = "";
		preTag = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("EQUIP".equals(qName)) {
			equips.add(equip);
			equip = null;
		} else if ("NOTE".equals(qName)) {
			map.put("note", note);
		} else if ("DATA".equals(qName)) {
			map.put("list", equips);
		} else if ("HA".equals(qName)) {
			map.put("ha", ha);
		}
		preTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (preTag != null) {
			// Each callback rewrites the field with the whole value so far: NAME arriving as 'Iron
			// ' and 'Helm' ends as 'Iron Helm'.
			text += new String(ch, start, length);
			String content = text;
			if ("NAME".equals(preTag)) {
				equip.name = content;
			} else if ("ITEM".equals(preTag)) {
				equip.item = content;
			} else if ("IMAGEURL".equals(preTag)) {
				equip.imageurl = content;
			} else if ("PARAM".equals(preTag)) {
				equip.param = content;
			} else if ("ID".equals(preTag)) {
				// ID is parsed on every chunk, so non-numeric text throws and leaves the caller
				// the partial result.
				equip.id = Integer.parseInt(content);
			} else if ("BDCOLOR".equals(preTag)) {
				equip.bdcolor = content;
			} else if ("STATUS".equals(preTag)) {
				note.status = Integer.parseInt(content);
			} else if ("MESSAGE".equals(preTag)) {
				note.message = content;
			} else if ("HEALTH".equals(preTag)) {
				ha.health = content;
			} else if ("POWER".equals(preTag)) {
				ha.power = content;
			} else if ("EL".equals(preTag)) {
				ha.el = content;
			} else if ("BA".equals(preTag)) {
				// A later part of the same BA or OA replaces the entry that its first part added.
				if (text.length() > length) ha.foundation.remove(ha.foundation.size() - 1);
				// Example: BA split as 'Str' and 'ength'. The first call adds 'Str', since text
				// length 3 equals length 3. The second sees text length 8 above 5, drops 'Str' and
				// adds 'Strength'.
				ha.foundation.add(content);
			} else if ("OA".equals(preTag)) {
				if (text.length() > length) ha.other.remove(ha.other.size() - 1);
				ha.other.add(content);
			}
		}
	}

}
