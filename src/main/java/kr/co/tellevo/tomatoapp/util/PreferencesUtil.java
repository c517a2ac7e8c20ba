/*
 * Wraps one private SharedPreferences file in static getters and setters. init(Context) must run
 * once before use, because the lazy init in the getters only reuses the context stored by that
 * first call. Values are read with a default of the caller's choosing and written one key at a
 * time.
 */
package kr.co.tellevo.tomatoapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.tellevo.tomatoapp.text.BaseCommand;

public class PreferencesUtil {

	private static Context		mContext;
	private static SharedPreferences pref;

	private static void init() {
		init(mContext);
	}

	public static void init(Context context) {
		mContext	= context;
		pref		= context.getSharedPreferences(BaseCommand.PREF_NAME, Context.MODE_PRIVATE);
	}
	
	public static String getString(String key, String defValue) {
		if( null == pref )	init();
		return pref.getString(key, defValue);
	}
	public static int getInt(String key, int defValue) {
		if( null == pref )	init();
		return pref.getInt(key, defValue);
	}
	public static boolean getBoolean(String key, boolean defValue) {
		if( null == pref )	init();
		return pref.getBoolean(key, defValue);
	}
	public static long getLong(String key, long defValue) {
		if( null == pref )	init();
		return pref.getLong(key, defValue);
	}

	/**
	 * Dispatches on the runtime type of the default and converts it through its string form. For
	 * example, an Integer 5 reads with getInt(key, 5). Any other type reads as a string, and
	 * unlike the typed getters it relies on pref being set already.
	 */
	public static Object get(String key, Object defValue) {
		String defValueStr = String.valueOf(defValue);
		if( defValue instanceof Integer )	return pref.getInt(key, Integer.parseInt(defValueStr));
		if( defValue instanceof Boolean )	return pref.getBoolean(key, Boolean.parseBoolean(defValueStr));
		if( defValue instanceof Long )		return pref.getLong(key, Long.parseLong(defValueStr));
		if( defValue instanceof Float )		return pref.getFloat(key, Float.parseFloat(defValueStr));
		return pref.getString(key, defValueStr);
	}
	
	public static void edit(String key, Object value) {
		// A null value writes nothing and leaves any stored value in place.
		if( null == value )	return;

		if( null == pref )	init();

		SharedPreferences.Editor editor = pref.edit();

		// Integer, Boolean, Long and Float keep their own types. Anything else is stored as its
		// toString text.
		if     ( value instanceof Integer )	editor.putInt(key, Integer.parseInt(value.toString()));
		else if( value instanceof Boolean )	editor.putBoolean(key, Boolean.parseBoolean(value.toString()));
		else if( value instanceof Long )	editor.putLong(key, Long.parseLong(value.toString()));
		else if( value instanceof Float )	editor.putFloat(key, Float.parseFloat(value.toString()));
		else								editor.putString(key, value.toString());

		// commit writes synchronously and blocks until the write is done, so a read straight after
		// sees the new value.
		editor.commit();
	}
}
