/*
 * SAX handler that turns an achievement-detail XML stream into a map. AHD elements become
 * AchieveDetailForm entries with nested ALF items, split by status into list_complete and
 * list_uncomplete, and NOTE becomes a Note. startElement creates the current object and records
 * the tag, characters writes the accumulated text into the field that tag names, and endElement
 * files finished objects. Both lists enter the map only when DATAS closes.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.AchieveDetailForm;
import com.torlarex.qm.model.AchieveListForm;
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

public class HeroAchieveDetailParser extends DefaultHandler{
	private HashMap<String,Object> map = null;
	private String preTag = null;
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	private Note note = null;
	private List<AchieveDetailForm> list_complete = null;
	private List<AchieveDetailForm> list_uncomplete = null;
	private AchieveDetailForm ahdf = null;
	private AchieveListForm alf = null;
	private String type = null;

	/**
	 * Returns whatever map holds when parsing stops. On a parse error that is the partial map, or
	 * null if startDocument never ran; reusing the instance starts a fresh map.
	 */
	public HashMap<String,Object> getAchieveDetailMap(InputStream xmlStream){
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
		map = new HashMap<String,Object>();
		list_complete = new ArrayList<AchieveDetailForm>();
		list_uncomplete = new ArrayList<AchieveDetailForm>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if("AHD".equals(qName)){
			ahdf = new AchieveDetailForm();
			type = "AHD";
		}else if("NOTE".equals(qName)){
			note = new Note();
			type = "NOTE";
		}else if("ALFS".equals(qName)){
			ahdf.alf = new ArrayList<AchieveListForm>();
		}else if("ALF".equals(qName)){
			alf = new AchieveListForm();
		}
		// Resetting text per element lets characters rebuild a value split across callbacks: TITLE
		// given as 'Dra' then 'gon' writes 'Dra', then 'Dragon'.
		text = "";
		preTag = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if("AHD".equals(qName)){
			// Status 0 counts as complete; any other value goes to list_uncomplete.
			if(ahdf.status==0){
				list_complete.add(ahdf);
			}else{
				list_uncomplete.add(ahdf);
			}
		}else if("NOTE".equals(qName)){
			map.put("note", note);
		}else if("DATAS".equals(qName)){
			map.put("list_complete", list_complete);
			map.put("list_uncomplete", list_uncomplete);
		}else if("ALF".equals(qName)){
			ahdf.alf.add(alf);
		}
		// Clearing preTag keeps whitespace between elements out of the last field.
		preTag=null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(preTag != null){
			text += new String(ch, start, length);
			String content = text;
			// STATUS appears under both AHD and NOTE, so type, set by whichever of them opened
			// last, picks the target. Non-numeric text makes parseInt throw, which ends the parse.
			if("STATUS".equals(preTag) && "AHD".equals(type)){
				ahdf.status = Integer.parseInt(content);
			}else if("TITLE".equals(preTag)){
				ahdf.title = content;
			}else if("POINT".equals(preTag)){
				ahdf.point = content;
			}else if("CONTENT".equals(preTag)){
				ahdf.content = content;
			}else if("DATE".equals(preTag)){
				ahdf.date = content;
			}else if("PROGRESS".equals(preTag)){
				ahdf.progress = content;
			}else if("IMG".equals(preTag)){
				ahdf.imgurl = content;
			}else if("REWARD".equals(preTag)){
				ahdf.reward = content;
			}else if("LSTATUS".equals(preTag)){
				alf.status = Integer.parseInt(content);
			}else if("LNAME".equals(preTag)){
				alf.title = content;
			}else if("LIMG".equals(preTag)){
				alf.imgurl = content;
			}else if("STATUS".equals(preTag) && "NOTE".equals(type)){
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
