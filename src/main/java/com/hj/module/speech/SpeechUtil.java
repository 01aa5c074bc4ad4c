/*
 * Static helpers for SpeechUriManager. parserRTF reads the link type, id and optional name from
 * one anchor tag. subKeyLocation finds the ranges between start and end markers in plain text.
 */
package com.hj.module.speech;

import com.hj.utils.EnumUtils;
import com.hj.utils.LogUtil;

import java.util.ArrayList;

public class SpeechUtil {

    /**
     * 描述:解析类型,id
     *
     * @param xrzRTF
     * @return
     */
    public static XRZTransmissionObject parserRTF(String xrzRTF) {

        // The link path is the text after the key and before the first "\">" that follows it.
        String url = xrzRTF;
        String key = "links.example/";
        String endKey = "\">";

        XRZTransmissionObject object = new XRZTransmissionObject();
        int index = url.indexOf(key);
        if (index >= 0) {
            int lastIndex = url.indexOf(endKey, index + key.length());
            if (lastIndex >= 0) {
                String xxxString = url.substring(index + key.length(), lastIndex);
                String[] strN = xxxString.split("/");
                // A path with fewer than two "/" segments cannot give a type and an id. Segments
                // after the second are ignored.
                if (strN.length < 2) {
                    return null;
                }
                for (String strTmp : strN) {
                    LogUtil.d("debug", "strN = " + strTmp);
                }
                // Example: the path "stock/AB123?name=Foo" splits into "stock" and
                // "AB123?name=Foo". That gives the id "AB123", the name "Foo" and the type STOCK.
                // Without "?", the whole second segment is the id and the name stays empty.
                int indexName = strN[1].indexOf("?");
                object.id = strN[1];
                object.name = "";
                if (indexName >= 0) {
                    object.id = strN[1].substring(0, indexName);
                    // When the query starts with "?name=", the name is whatever follows those
                    // six characters.
                    if (strN[1].startsWith("?name=", indexName)) {
                        object.name = strN[1].substring(indexName + "?name=".length(), strN[1].length());
                    }
                }
                LogUtil.d("debug", "id = " + object.id);

                // The type comes from a substring of the type segment, checked in this
                // order, so an earlier keyword wins.
                String typeSegment = strN[0];
                if (typeSegment.contains("portfolio")) {
                    object.type = SpeechUriManager.URI_TYPE_COMB;
                } else if (typeSegment.contains("stock")) {
                    object.type = SpeechUriManager.URI_TYPE_STOCK;
                } else if (typeSegment.contains("user")) {
                    object.type = SpeechUriManager.URI_TYPE_FNUSER;
                } else if (typeSegment.contains("article")) {
                    object.type = SpeechUriManager.URI_TYPE_ARTICLE;
                } else if (typeSegment.contains(EnumUtils.FindType.POST.getType())) {
                    object.type = SpeechUriManager.URI_TYPE_POSTCARD;
                } else if (typeSegment.contains(EnumUtils.FindType.ACTIVITY.getType())) {
                    object.type = SpeechUriManager.URI_TYPE_ACTIVITY;
                } else if (typeSegment.contains(EnumUtils.FindType.DRLL.getType())) {
                    object.type = SpeechUriManager.URI_TYPE_DRLL;
                } else if (typeSegment.contains(EnumUtils.FindType.SCHOOL.getType())) {
                    object.type = SpeechUriManager.URI_TYPE_SCHOOL;
                } else {
                    return null;
                }

                return object;
            }
        }

        return null;
    }

    /**
     * 描述:获取标识符位置 包含startSignal,endSignal
     *
     * @param targetString
     * @param signalStart
     * @param signalEnd
     * @return
     */

    public static ArrayList<int[]> subKeyLocation(String targetString, String signalStart, String signalEnd, boolean isCotainSignal) {

        // Returns null, not an empty list, when any argument is null.
        if (targetString == null || signalStart == null || signalEnd == null) {
            return null;
        }

        ArrayList<int[]> posList = new ArrayList<int[]>();

        int nowStart = 0;
        int nowEnd = 0;

        // Starting at minus the marker length makes the first search begin at index 0.
        nowStart = -signalStart.length();
        while (true) {
            int[] step = new int[2];

            nowStart = targetString.indexOf(signalStart, nowStart + signalStart.length());
            if (nowStart == -1) {
                break;
            }
            // The end marker is searched from one past the start, so when the start and end
            // markers are the same character, the opening one is not taken as the close.
            nowEnd = targetString.indexOf(signalEnd, nowStart + 1);
            if (nowEnd == -1) {
                break;
            }

            if (isCotainSignal) {
                // With the markers included, the start is nowStart only for one-character start
                // markers. Example: in "a#x#b", the first # is at 1 and the closing # at 3, so the
                // range is [1, 4], covering "#x#".
                step[0] = nowStart + 1 - signalStart.length();
                step[1] = nowEnd + signalEnd.length();
            } else {
                step[0] = nowStart + signalStart.length();
                step[1] = nowEnd;
            }
            posList.add(step);

            // 下一次从结束标识处继续查找
            nowStart = nowEnd;
        }

        return posList;
    }
}
