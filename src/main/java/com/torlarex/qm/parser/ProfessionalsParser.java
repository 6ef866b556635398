/*
 * Fills a ProfessionalsModel from a pull-parser walk over nested XML: pfs holds pf entries, each
 * pf holds pdfs with pft groups, and each pft holds pdf attribute entries. getInstance creates the
 * model and parseBody writes into it, so getInstance must run first. Lists and current objects are
 * locals carried across loop passes, created on a START_TAG and attached on the matching END_TAG.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.bean.ProfAttrListModel;
import com.torlarex.qm.bean.ProfAttrModel;
import com.torlarex.qm.bean.ProfessionalDetailModel;
import com.torlarex.qm.bean.ProfessionalsModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ProfessionalsParser extends BaseParser {

    /**
     * Set by getInstance; parseBody stores the update flag and the pf list here.
     */
    private ProfessionalsModel mModel;

    public ProfessionalsParser(InputStream input) {
        super(input);
    }

    @Override
    protected ProfessionalsModel getInstance() {
        mModel = new ProfessionalsModel();
        return mModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void parseBody(XmlPullParser xml) {
        try {
            int event = xml.getEventType();
            List<ProfessionalDetailModel> pfs = null;
            List<ProfAttrListModel> pfalm = null;
            ProfAttrListModel pam = null;
            List<ProfAttrModel> profs = null;
            ProfAttrModel pm = null;
            ProfessionalDetailModel pfTemp = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = xml.getName();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (nodeName.equals("update")) {
                            // nextText reads a leaf's text and stops on its END_TAG, which the
                            // next call at the loop bottom moves past, so leaf tags never reach
                            // the END_TAG branch. Boolean.valueOf gives true only for "true" in
                            // any letter case.
                            mModel.setUpdate(Boolean.valueOf(xml.nextText()));
                        } else if (nodeName.equals("pfs")) {
                            pfs = new ArrayList<ProfessionalDetailModel>();
                        } else if (nodeName.equals("pf")) {
                            pfTemp = new ProfessionalDetailModel();
                        } else if (nodeName.equals("id")) {
                            // A non-numeric id makes valueOf throw; the catch prints the trace and
                            // leaves the model partly filled.
                            pfTemp.setId(Integer.valueOf(xml.nextText()));
                        } else if (nodeName.equals("name")) {
                            pfTemp.setName(xml.nextText());
                        } else if (nodeName.equals("content")) {
                            pfTemp.setContent(xml.nextText());
                        } else if (nodeName.equals("code")) {
                            pfTemp.setCode(xml.nextText());
                        } else if (nodeName.equals("img")) {
                            pfTemp.setImgUri(xml.nextText());
                        } else if (nodeName.equals("pdfs")) {
                            pfalm = new ArrayList<ProfAttrListModel>();
                        } else if (nodeName.equals("pft")) {
                            pam = new ProfAttrListModel();
                            profs = new ArrayList<ProfAttrModel>();
                            // The type attribute is read without a namespace; if it is absent the
                            // type is null.
                            pam.setType(xml.getAttributeValue(null, "type"));
                        } else if (nodeName.equals("pdf")) {
                            pm = new ProfAttrModel();
                        } else if (nodeName.equals("pname")) {
                            pm.setPname(xml.nextText());
                        } else if (nodeName.equals("pcontent")) {
                            pm.setPcontent(xml.nextText());
                        } else if (nodeName.equals("speci")) {
                            pm.setSpeci(xml.nextText());
                        } else if (nodeName.equals("parts")) {
                            pm.setParts(xml.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (nodeName.equals("pfs")) {
                            mModel.setPfs(pfs);
                        } else if (nodeName.equals("pf")) {
                            pfs.add(pfTemp);
                        } else if (nodeName.equals("pdfs")) {
                            // pdfs closes inside the open pf, so the group list is set on that pf
                            // before pf closes and the entry joins pfs.
                            pfTemp.setPfalm(pfalm);
                        } else if (nodeName.equals("pft")) {
                            // Each pft starts a new row list, so rows from one group never carry
                            // over into the next.
                            pam.setProfs(profs);
                            pfalm.add(pam);
                        } else if (nodeName.equals("pdf")) {

                            profs.add(pm);
                        }
                        break;

                    default:
                        break;
                }
                event = xml.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
