/*
 * Parses PET records and a NOTE from an XML stream through SAX callbacks and returns them in one
 * map. Records whose STATUS text is "0" go to "pets" and all others, including those with no
 * STATUS, to "un_pets"; both lists enter the map only when DATAS closes. The type field remembers
 * whether a NOTE or a PET opened last, which lets the shared STATUS tag reach the right object.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.HeroPetForm;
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
 * 解析宠物xml,封装为一个HashMap,包含note、pets(状态为0)和un_pets
 */
@SuppressWarnings("unchecked")
public class HeroPetParser extends DefaultHandler {
	
	/**
	 * Each instance keeps its own map, lists and current pet.
	 */
	private HashMap<String, Object> map = null;
	private List<HeroPetForm> pets = null;
	private List<HeroPetForm> un_pets = null;
	private HeroPetForm ptf = null;
	private String preTag = null;
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	private Note note = null;
	/**
	 * Set only when a NOTE or PET starts and never cleared, so it follows the most recent of the
	 * two.
	 */
	private String type = null;

	/**
	 * 解析XML,返回map
	 */
	public HashMap<String, Object> getHeroPetMap(InputStream xmlStream){
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			// On failure the returned map has only the keys stored before the error, or is null if
			// the document never started.
			parser.parse(xmlStream, this);
		} catch (Exception e) {
			return map;
		}
		
		return map;
	}

	@Override
	public void startDocument() throws SAXException {
		map = new HashMap<String, Object>();
		pets = new ArrayList<HeroPetForm>();
		un_pets = new ArrayList<HeroPetForm>();
	}
	
	

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		if("NOTE".equals(qName)){
			note = new Note();
			type = "NOTE";
		}else if("PET".equals(qName)){
			ptf = new HeroPetForm();
			type = "PET";
		}
		// Text restarts at each element so a value never carries text from the element before.
		text = "";
		preTag = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		if("NOTE".equals(qName)){
			map.put("note", note);
		}else if("DATAS".equals(qName)){
			map.put("pets", pets);
			map.put("un_pets", un_pets);
		}else if("PET".equals(qName)){
			if(ptf.getStatus()!=null&&ptf.getStatus().equals("0")){
				pets.add(ptf);
			}else{
				un_pets.add(ptf);
			}
		}
		preTag = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if(preTag != null){
			text += new String(ch, start, length);
			String content = text;
			
			// MESSAGE and NUM always go to the note, and NAME, ITEM, IMG and COLOR always to the
			// current pet, whatever type holds.
			if(type!=null && type.equals("NOTE") && "STATUS".equals(preTag)){
				note.status = Integer.parseInt(content);
			}else if("MESSAGE".equals(preTag))
				note.message = content;
			else if("NUM".equals(preTag)){
				note.num = Integer.parseInt(content);
			}else if("NAME".equals(preTag)){
				ptf.setName(content);
			}else if("ITEM".equals(preTag)){
				ptf.setItem(content);
			}else if("IMG".equals(preTag)){
				ptf.setImg(content);
			}else if(type!=null&&type.equals("PET")&&"STATUS".equals(preTag)){
				ptf.setStatus(content);
			}else if("COLOR".equals(preTag)){
				ptf.setColor(content);
			}
				
		}
	}

}
