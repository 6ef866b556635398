/*
 * Turns an XML stream of DATA records into HeroForm objects and a NOTE summary through SAX
 * callbacks that fill shared fields. startDocument creates a fresh list and map, startElement
 * opens a record or note and resets the text, characters stores the text gathered so far into the
 * field named by the current tag, and endElement files finished items. getHeros returns the list;
 * getHerosMap returns the map, which gets "heros" only when DATAS closes.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.HeroForm;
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

/**
 * 角色查询逻辑
 */
@SuppressWarnings("unchecked")
public class HeroParser extends DefaultHandler {
	/**
	 * 角色查询xml封装类
	 * List<HeroForm> hero----> heros
	 */
	private HashMap<String, Object> map = null;
	private Note note = null;
	private List<HeroForm> heros = null;
	private HeroForm hero = null;
	private String preTag = null;// 作用：用来记住解析的节点
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	
	/**
	 * 解析XML,返回heros
	 */
	public List<HeroForm> getHeros(InputStream xmlStream){
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = parserFactory.newSAXParser();
			// Parsing calls back into this instance, so each call replaces the results of the
			// previous one.
			parser.parse(xmlStream, this);
		} catch (Exception e) {
			// After a failure the list holds what was gathered before the error, or null if the
			// document never started.
			return heros;
		}
		
		return heros;
	}
	
	/**
	 * 解析XML，返回map
	 */
	public HashMap<String, Object> getHerosMap(InputStream xmlStream){
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(xmlStream, this);
		} catch (Exception e) {
			return map;
		}
		
		return map;
	}

	@Override
	public void startDocument() throws SAXException {
		// 解析文档开始时初始化
		heros = new ArrayList<HeroForm>();
		map = new HashMap<String, Object>(); 
	}

	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes)
			throws SAXException {

		if("DATA".equals(qName)){
			hero = new HeroForm();
		}else if("NOTE".equals(qName)){
			note = new Note();
		}
		
		text = "";
		this.preTag = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
	
		if("DATA".equals(qName)){
			// A DATA without SERVERNAME text is dropped, since address stays null.
			if(hero != null && hero.address != null){
				heros.add(hero);
			}
			hero = null;
		}else if("NOTE".equals(qName)){
			map.put("note", note);
		}else if("DATAS".equals(qName)){
			map.put("heros", heros);
		}
		
		// With the tag cleared, whitespace between a closing tag and the next element is not
		// stored anywhere.
		preTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	
		if(preTag != null){
			// SAX may split one text node over several calls; storing the joined text each time
			// leaves the full value, e.g. "Ab" then "c" writes "Ab", then "Abc".
			text += new String(ch, start, length);
			String content = text;
			if("URL".equals(preTag)){
				// 拿到链接
				hero.url = content;
			}else if("NAME".equals(preTag)){
				// 拿到名字
				hero.name = content;
			}else if("LEVEL".equals(preTag)){
				// 拿到等级
				hero.level = content;
			}else if("RACE".equals(preTag)){
				// 拿到种族
				hero.race = content;
			}else if("PROFESSION".equals(preTag)){
				// 拿到职业
				hero.professional = content;
			}else if("SERVERNAME".equals(preTag)){
				hero.address = content;
			}else if("IMGURL".equals(preTag)){
				hero.photourl = content;
			}else if("CAMP".equals(preTag)){
				hero.camp = content;
			}else if("BATTLEGROUP".equals(preTag)){
				hero.battlegroup = content;
			}else if("GUILD".equals(preTag)){
				hero.guild = content;
			}
			else if("STATUS".equals(preTag)){
				// A non-integer STATUS, NUM or PAGE makes parseInt throw, which ends the parse in
				// the entry point's catch.
				note.status = Integer.parseInt(content);
			}else if("MESSAGE".equals(preTag)){
				note.message = content;
			}else if("NUM".equals(preTag)){
				note.num = Integer.parseInt(content);
			}else if("PAGE".equals(preTag)){
				note.page = Integer.parseInt(content);
			}
		}
	}

}
