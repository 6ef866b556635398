/*
 * Fills a CverModel from the content, url and cver tags under bd. BaseParser calls getInstance at
 * document start, which sets the field that parseBody writes to.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.bean.CverModel;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class CverParser extends BaseParser {
	private CverModel cverModel;

	@Override
	protected CverModel getInstance() {
		cverModel = new CverModel();
		return cverModel;
	}

	public CverParser(InputStream stream) {
		super(stream);
	}

	@Override
	protected void parseBody(XmlPullParser parser) {
		try {
			int event = parser.getEventType();
			// This loop reads to the end of the document, not just to the closing bd tag, so
			// matching tags after bd also land in the model.
			while ((event != XmlPullParser.END_DOCUMENT)) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if (nodeName.equals("content")) {
						cverModel.setContent(parser.nextText());
					} else if (nodeName.equals("url")) {
						cverModel.setUrl(parser.nextText());
					} else if (nodeName.equals("cver")) {
						cverModel.setCver(parser.nextText());
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
