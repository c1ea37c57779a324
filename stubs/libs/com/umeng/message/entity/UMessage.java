/*
 * Stand-in for Umeng push's UMessage: one push message read from its JSON, whose "body" object
 * holds title, text, ticker and custom, and whose "extra" object holds the app's own key/value
 * pairs.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    /**
     * The "extra" pairs, or null when the message has none.
     */
    public Map<String, String> extra;

    private final JSONObject raw;

    /**
     * Throws JSONException when the message has no "body" object.
     */
    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new LinkedHashMap<String, String>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    /**
     * The JSON this message was read from.
     */
    public JSONObject getRaw() {
        return raw;
    }
}
