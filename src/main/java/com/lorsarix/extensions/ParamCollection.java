/*
 * Parses comma-separated key:value text, such as the purchase results from InApps, into a map with
 * typed lookups.
 */
package com.lorsarix.extensions;

import java.util.HashMap;
import java.util.Map;

public class ParamCollection {

    private Map<String, String> _params = new HashMap<String, String>();

    /**
     * Example: "a:1,b:x:y,c,,d:" gives a="1", b="x:y", c="", ""="" and d="". Only the first colon
     * splits a pair, a later duplicate key overwrites an earlier one, and a value cannot contain a
     * comma.
     */
    public void fromString(String data) {
        int i = 0;
        while (i < data.length()) {
            int end = data.indexOf(',', i);
            if (end == -1) {
                end = data.length();
            }

            String kv = data.substring(i, end);

            int colon = kv.indexOf(':');
            if (colon != -1) {
                String key = kv.substring(0, colon);
                String value = kv.substring(colon + 1);

                this._params.put(key, value);
            } else {
                this._params.put(kv, "");
            }
            i = end + 1;
        }
    }

    /**
     * Returns the live map, so changes made through it change this collection.
     */
    final public Map<String, String> Map() {
        return _params;
    }

    public String value(String key) {
        String v = _params.get(key);
        return v;
    }

    public int Int(String key) {
        String v = value(key);

        // A missing or empty value gives 0, while other non-numeric text throws
        // NumberFormatException.
        if (v == null || v.isEmpty()) return 0;

        return Integer.parseInt(v);
    }

    public float Float(String key) {
        String v = value(key);

        if (v == null || v.isEmpty()) return 0f;

        return Float.parseFloat(v);
    }
}
