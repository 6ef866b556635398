/*
 * Fetches data from hostUrl as a stream and parses it with ProfessionalsParser into a
 * ProfessionalsModel. getPfs sends pid 101 with the client and data versions; getPfsDetail sends
 * pid 102 with a pfid. Both check connectivity first. They return null when offline, when no
 * stream comes back or when anything throws.
 */
package com.torlarex.qm.service;

import android.content.Context;

import com.torlarex.qm.bean.ProfessionalsModel;
import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.parser.ProfessionalsParser;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.util.Tools;

import java.io.InputStream;

public class ProfessionalsService {

	public static ProfessionalsModel getPfs(Context context) {
		ProfessionalsModel pfsm = null;
		try {
			// Without a network the request is never made, so a null result can mean offline as
			// well as failure.
			if (Tools.checkNetwork(context)) {
				String cver = Tools.getAppVersionName(context);
				String dver = Constant.dver;
				InputStream is = HttpGetMethod.getRequestInputStream(
						Constant.hostUrl + "?pid=101&cver=" + cver + "&dver="
								+ dver, 30000, 30000);
				if (is != null) {
					ProfessionalsParser parser = new ProfessionalsParser(is);
					// getResult's value is cast to ProfessionalsModel. If the parser returns
					// another type, the cast throws a ClassCastException, which the catch below
					// turns into a null result.
					pfsm = (ProfessionalsModel) parser.getResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pfsm;
	}

	public static ProfessionalsModel getPfsDetail(Context context, int pfid) {
		ProfessionalsModel pfsm = null;
		try {
			if (Tools.checkNetwork(context)) {
				String cver = Tools.getAppVersionName(context);
				InputStream is = HttpGetMethod.getRequestInputStream(
						Constant.hostUrl + "?pid=102&cver=" + cver + "&pfid="
								+ pfid, 30000, 30000);
				if (is != null) {
					ProfessionalsParser parser = new ProfessionalsParser(is);
					pfsm = (ProfessionalsModel) parser.getResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pfsm;
	}

}
