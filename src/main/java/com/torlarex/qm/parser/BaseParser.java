/*
 * Template for pull-based XML parsing. parse reads the stream, asks the subclass for a fresh model
 * at document start, and fills status and message from their tags. When a bd tag opens, it hands
 * the parser to parseBody. The stream is closed afterwards whether or not parsing failed.
 */
package com.torlarex.qm.parser;

import android.util.Xml;

import com.torlarex.qm.bean.BaseModel;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseParser {
	private InputStream mStream;
	private XmlPullParser mParser;
	private BaseModel mModel;

	public BaseParser(InputStream stream) {
		this.mStream = stream;
	}

	public void setOriginalSource(InputStream stream) {
		mStream = stream;
	}

	public BaseModel getResult() {
		return parse();
	}

	/**
	 * 由子类实现的获取数据
	 * 
	 * @param parser
	 */
	protected abstract void parseBody(XmlPullParser parser);

	/**
	 * 获取子类的模型实例
	 * 
	 * @return 子类模型
	 */
	protected abstract BaseModel getInstance();

	public BaseModel parse() {
		// The pull parser is created only on the first call. A second call, or a null stream, sets
		// the model to null and returns null, so each instance yields one result even after
		// setOriginalSource.
		if (mParser == null && mStream != null) {
			mParser = Xml.newPullParser();
			try {
				mParser.setInput(mStream, "UTF-8");
				int event = mParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					String nodeName = mParser.getName();
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						mModel = getInstance();
						break;
					case XmlPullParser.START_TAG:
						// A non-numeric status throws NumberFormatException, which the catch
						// absorbs; the partly filled model is still returned.
						if (nodeName.equals("status")) {
							mModel.setStatus(Integer.parseInt(mParser
									.nextText()));
						}
						if (nodeName.equals("message"))
							mModel.setMessage(mParser.nextText());
						if ("bd".equals(nodeName)) {
							parseBody(mParser);
						}
						break;
					}
					event = mParser.next();

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mStream != null)
					try {
						mStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		} else
			mModel = null;
		return mModel;
	}
}
