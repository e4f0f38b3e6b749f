/*
 * Caches one SpUtils per preferences file name in a static map. getInstance opens DEFAULT_NAME
 * with MODE_PRIVATE, falling back to "spUtils" when that name is null or blank, and reuses the
 * cached wrapper on later calls.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

public final class SpUtils {
    /**
     * Must be assigned before the first getInstance call, because the two-argument constructor
     * dereferences it.
     */
    public static Context context;
    public static SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();
    public SharedPreferences prefs;
    public static String DEFAULT_NAME = "data";

    /**
     * Leaves prefs null; only the two-argument constructor opens a file.
     */
    public SpUtils() {
    }

    public static SpUtils getInstance() {
        String name = DEFAULT_NAME;
        // A null or blank name falls back to the default file
        boolean blank = true;
        if(name != null) {
            for(int i = 0; i < name.length(); i++) {
                if(!Character.isWhitespace(name.charAt(i))) {
                    blank = false;
                    break;
                }
            }
        }
        if(blank) {
            name = "spUtils";
        }
        SpUtils result = instances.get(name);
        if(result == null) {
            SpUtils spUtils = new SpUtils(name, Context.MODE_PRIVATE);
            instances.put(name, spUtils);
            return spUtils;
        }
        return result;
    }

    public SpUtils(String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }
}
