/*
 * Stores and reads strings in a SharedPreferences file named after the app's package, using the
 * context from BaseApp. Lists are kept as one comma-joined string. put and remove write
 * synchronously with commit. Reads pass "" as the default, so a missing key comes back as an empty
 * string.
 */
package jo.android.data;

import android.content.Context;

import droid.frame.utils.android.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jo.android.base.BaseApp;

/** SharePreference */
public class JoSharedPreference {

    private static final String TAG = "SharedPref";
	public static void put(String key, List<String> value) {
		// Items are joined with plain commas and no escaping, so ["a","b"] is stored as "a,b" and
		// getList later splits on every comma.
		put(key,String.join(",", value));
	}

    public static void put(String key, String value) {
    	final Context context = BaseApp.getContext();
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
        Log.d(TAG, "put -- " + key + "-" + value);
    }

    public static String get(String key) {
        return getInSharedPreference(BaseApp.getContext().getPackageName(), key);
    }
    
    public static void remove(String key) {
    	final Context context = BaseApp.getContext();
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().remove(key).commit();
    }
    
    public static ArrayList<String> getList(String key) {
        String s = get(key);
        // An empty stored string gives an empty list; split would otherwise give a list holding
        // one "" item.
        if(s == null || s.isEmpty()) {
        	return new ArrayList<>();
        } else {
        	return new ArrayList<>(Arrays.asList(s.split(",")));
        }
    }
    
    /** 默认值 */
    public static String get(String key, String defValue) {
        String inSharedPreference = getInSharedPreference(BaseApp.getContext().getPackageName(), key);
        // Whitespace-only values also count as unset, so a stored "  " returns defValue.
        if (inSharedPreference == null || inSharedPreference.trim().length() == 0) {
            return defValue;
        } else {
            return inSharedPreference;
        }
    }

    /** @param SharedPrefName 类似于数据库的表名 */
    public static String getInSharedPreference(String SharedPrefName, String key) {
        // The "" default means a missing key reads as an empty string.
        String str = BaseApp.getContext()
                .getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE)
                .getString(key, "");
        Log.d(TAG, "get -- " + key + "-" + str);
        return str;
    }
    
    /**
     * A missing key reads as "", so appending "x" to it stores "x"; no separator is inserted,
     * unlike put for lists.
     */
    public static void append(String key,String append) {
        String s = get(key);
        if(s == null) {
            s = "";
        }
        put(key,s + append);
    }
}
