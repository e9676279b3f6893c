/*
 * Reflective mapping between JSON objects and beans, in both directions.
 */
package com.raldetia.sdk.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a bean's public fields from a JSON object by name, and reads them back into one. A Map
 * field is a nested JSON object of strings.
 */
public class JSONHelper {

	/**
	 * cls needs a public no-argument constructor. Only public instance fields are set, inherited
	 * ones included. A key that is missing or JSON null leaves the field's default, and fields of
	 * other types are skipped. A value of the wrong kind throws JSONException, and so does a
	 * reflective failure, which is rewrapped here. Example: {"param": {"command": "start"}} parsed
	 * into SDKBean sets param to a map holding command=start and leaves keys, softcode and gameid
	 * empty.
	 */
	public static <T> T parseObject(JSONObject json, Class<T> cls) throws JSONException {
		try {
			T bean = cls.newInstance();
			for (Field field : cls.getFields()) {
				String name = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(bean, json.getInt(name));
				} else if (type == long.class) {
					field.setLong(bean, json.getLong(name));
				} else if (type == boolean.class) {
					field.setBoolean(bean, json.getBoolean(name));
				} else if (type == String.class) {
					field.set(bean, json.getString(name));
				} else if (Map.class.isAssignableFrom(type)) {
					JSONObject map = json.getJSONObject(name);
					HashMap<String, String> values = new HashMap<String, String>();
					for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
						String key = keys.next();
						values.put(key, map.getString(key));
					}
					field.set(bean, values);
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new JSONException(cls.getName() + ": " + e);
		}
	}

	public static JSONObject toJSONObject(Object bean) throws JSONException {
		JSONObject json = new JSONObject();
		try {
			for (Field field : bean.getClass().getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					Object value = field.get(bean);
					// A null field value removes the key instead of writing JSON null, so that
					// field is absent from the output.
					json.put(field.getName(), value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new JSONException(bean.getClass().getName() + ": " + e);
		}
		return json;
	}
}
