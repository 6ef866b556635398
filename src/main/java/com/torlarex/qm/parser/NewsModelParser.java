/*
 * Builds NewsModel items from the MI elements of an XML stream via SAX, each with a list of
 * MortarModel rows taken from its CONTENTS/CT children, plus a NOTE summary. The callbacks share
 * the current item, row list and row; characters copies the text gathered so far into the field
 * named by the current tag. getHeros returns the news list, while getHerosMap returns a map
 * holding "note" and, once DATAS closes, "news".
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.MortarModel;
import com.torlarex.qm.model.NewsModel;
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
 * 魔兽快讯解析xml,返回所需要的数据-----MortarModel(一行数据)
 */
@SuppressWarnings("unchecked")
public class NewsModelParser extends DefaultHandler {
	
	/**
	 * 快讯xml封装类
	 * List<NewsModel> nm----> news
	 */
	private HashMap<String, Object> map = null;
	private Note note = null;
	private List<NewsModel> news = null;
	/**
	 * A new list is made for each CONTENTS element and is attached to the item open at that time
	 * when CONTENTS closes.
	 */
	private List<MortarModel> mortars = null;
	private MortarModel mm = null;
	private NewsModel nm = null;
	private String preTag = null;// 作用：用来记住解析的节点
	private String text = null;// preTag's text so far, which SAX may hand over in several parts
	
	/**
	 * 解析XML,返回news
	 */
	public List<NewsModel> getHeros(InputStream xmlStream){
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// 禁止加载外部实体
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = parserFactory.newSAXParser();
			parser.parse(xmlStream, this);
		} catch (Exception e) {
			// A parse failure returns the items added so far, or null if the document never
			// started.
			return news;
		}
		
		return news;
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
		news = new ArrayList<NewsModel>();
		map = new HashMap<String, Object>(); 
	}
	

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
	
		if("MI".equals(qName)){
			nm = new NewsModel();
		}else if("NOTE".equals(qName)){
			note = new Note();
		}else if("CONTENTS".equals(qName)){
			mortars = new ArrayList<MortarModel>();
		}else if("CT".equals(qName)){
			mm = new MortarModel();
		}
		
		text = "";
		this.preTag = qName;
	}
	

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		if("MI".equals(qName)){
			if(nm != null ){
				news.add(nm);
			}
		}else if("NOTE".equals(qName)){
			map.put("note", note);
		}else if("DATAS".equals(qName)){
			map.put("news", news);
		}else if("CONTENTS".equals(qName)){
			nm.setMortars(mortars);
			// The count is the row total as a string, e.g. three CT rows under CONTENTS give "3".
			nm.setCount(String.valueOf(mortars.size()));
		}else if("CT".equals(qName)){
			// Rows join the list only when CT closes, after their NAME and IMG are set; CT must
			// sit inside CONTENTS so that the list exists.
			mortars.add(mm);
		}
		
		preTag = null;
	}
	

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	
		if(preTag != null){
			// Joining the chunks keeps the full text even when SAX splits one value across calls.
			text += new String(ch, start, length);
			String content = text;
			if("MID".equals(preTag)){
				nm.setId(content);
			}else if("TIME".equals(preTag)){
				nm.setTime(content);
			}else if("TITLE".equals(preTag)){
				nm.setTitle(content);
			}else if("MESSAGE".equals(preTag)){
				note.message = content;
			}else if("NUM".equals(preTag)){
				// NUM and PAGE must hold decimal integers; anything else throws and ends the
				// parse. No STATUS tag is read here.
				note.num = Integer.parseInt(content);
			}else if("PAGE".equals(preTag)){
				note.page = Integer.parseInt(content);
			}else if("NAME".equals(preTag)){
				mm.setName(content);
			}else if("IMG".equals(preTag)){
				mm.setImg(content);
			}
		}
	}

}
