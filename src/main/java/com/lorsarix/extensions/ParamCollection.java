package com.lorsarix.extensions;

import java.util.HashMap;
import java.util.Map;

public class ParamCollection {

    private Map<String, String> _params = new HashMap<String, String>();

    public void fromString(String data) {
        int i = 0;
        while (i < data.length()) {
            int i1 = data.indexOf(',', i);
            if (i1 == -1) {
                i1 = data.length();
            }

            String kv = data.substring(i, i1);

            int i2 = kv.indexOf(':');
            if (i2 != -1) {
                String key = kv.substring(0, i2);
                String value = kv.substring(i2 + 1);

                this._params.put(key, value);
            } else {
                this._params.put(kv, "");
            }
            i = i1 + 1;
        }
    }

    final public Map<String, String> Map() {
        return _params;
    }

    public String value(String key) {
        String v = _params.get(key);
        return v;
    }

    public int Int(String key) {
        String v = value(key);

        if (v == null || v.isEmpty()) return 0;

        return Integer.parseInt(v);
    }

    public float Float(String key) {
        String v = value(key);

        if (v == null || v.isEmpty()) return 0f;

        return Float.parseFloat(v);
    }
}
