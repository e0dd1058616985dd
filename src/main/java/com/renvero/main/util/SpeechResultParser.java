/*
 * Joins the first candidate word of each lattice in a JSON speech recognition result into one
 * string.
 */
package com.renvero.main.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {
    /**
     * Reads ws[i].cw[0].w for each i in order, so lattices holding "12" and then "3" give "123".
     * Any parse error stops the loop and returns what was joined so far, which may be "".
     */
    public static String parseSpeechText(String result) {
        StringBuffer buffer = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject root = new JSONObject(tokener);
            JSONArray lattices = root.getJSONArray("ws");
            for (int index = 0; index < lattices.length(); index++) {
                JSONObject lattice = lattices.getJSONObject(index);
                JSONArray items = lattice.getJSONArray("cw");
                JSONObject item = items.getJSONObject(0);
                buffer.append(item.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
