/*
 * Reports whether a value, or any value nested inside JSONArrays and JSONObjects, is a byte[]. The
 * search goes depth-first and stops at the first byte array it finds, and containsByteArray is its
 * only public entry point.
 */
package app.json;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBytes {
    private static final Logger logger = Logger.getLogger(JsonBytes.class.getName());

    /**
     * The class has no instances; it is used only through its static method.
     */
    private JsonBytes() {

    }

    /**
     * Returns false for null and for any leaf that is neither a byte[] nor a JSON container.
     */
    private static boolean _has(Object data) {
        if (data == null) return false;
        if (data instanceof byte[]) return true;

        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0, length = array.length(); i < length; i++) {
                Object _data;
                try {
                    // isNull is checked first so that JSON null entries become Java null, which
                    // yields false for that slot.
                    _data = array.isNull(i) ? null : array.get(i);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    // A read failure makes the whole result false, even if a later element holds a
                    // byte array.
                    return false;
                }
                if (_has(_data)) return true;
            }
        } else if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object _data;
                try {
                    _data = object.get(key);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (_has(_data)) return true;
            }
        }

        return false;
    }

    public static boolean containsByteArray(Object data) {
        return _has(data);
    }
}
