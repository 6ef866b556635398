/*
 * SAX handler that reads an achievement list into a map. Each GROUP becomes a GroupForm typed by
 * its TYPE attribute and holding the AHF entries inside it, and NOTE becomes a Note. Objects are
 * created in startElement, filled in characters from the tag held in preTag, and attached in
 * endElement. The groups list enters the map only when DATAS closes.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.model.GroupForm;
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

public class HeroAchieveParser extends DefaultHandler{
	private List<GroupForm> groups=null;
	private HashMap<String,Object> map = null;
	private GroupForm gf=null;
	private AchieveForm ahf=null;
	private String preTag = null;
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	private Note note = null;

	/**
	 * On a parse error the partial map is returned, so a caller may get a note without groups if
	 * parsing failed before DATAS closed.
	 */
	public HashMap<String,Object> getAchieveMap(InputStream xmlStream){
		try{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(xmlStream, this);
		}catch(Exception e){
			return map;
		}
		return map;
	}

	@Override
	public void startDocument() throws SAXException {
		groups = new ArrayList<GroupForm>();
		map = new HashMap<String,Object>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if("GROUP".equals(qName)){
			gf = new GroupForm();
			gf.ahfs = new ArrayList<AchieveForm>();
			gf.type = attributes.getValue("TYPE");
		}else if("NOTE".equals(qName)){
			note = new Note();
		}else if("AHF".equals(qName)){
			ahf = new AchieveForm();
		}
		text = "";
		preTag = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if("GROUP".equals(qName)){
			groups.add(gf);
		}else if("NOTE".equals(qName)){
			map.put("note", note);
		}else if("DATAS".equals(qName)){
			map.put("groups", groups);
		}else if("AHF".equals(qName)){
			// An AHF must sit inside a GROUP, because it is added to the current gf's list.
			gf.ahfs.add(ahf);
		}
		preTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(preTag != null){
			// Appending keeps text whole when it is split across callbacks. Each call rewrites the
			// field with everything read so far, so the last call leaves the full value.
			text += new String(ch, start, length);
			String content = text;
			if("TL".equals(preTag)){
				ahf.title = content;
			}else if("CT".equals(preTag)){
				ahf.content = content;
			}else if("PT".equals(preTag)){
				ahf.points = content;
			}else if("DTP".equals(preTag)){
				ahf.detail_param = content;
			}else if("DE".equals(preTag)){
				ahf.date = content;
			}else if("DC".equals(preTag)){
				ahf.desc = content;
			}else if("IMG".equals(preTag)){
				ahf.img = content;
			}else if("STATUS".equals(preTag)){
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
