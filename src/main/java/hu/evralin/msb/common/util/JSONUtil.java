package hu.evralin.msb.common.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class for JSON related utility methods.
 * 
 *
 */
public class JSONUtil {
	/**
	 * Convert JSON array to simple list.
	 */
	public static List<Object> simpleJsonArrayToList(JSONArray jsonArray) {
		List<Object> list = new ArrayList<Object>();
		
		// Items are added as stored, so nested arrays or objects stay JSON types.
		jsonArray.forEach((item) -> list.add(item));

		return list;
	}

	/**
	 * Convert JSON array to specific POJO list.
	 */
	public static <T> List<T> jsonArrayToList(JSONArray jsonArray, Class<T> targetClass) {
		return jsonArrayToList(jsonArray, targetClass, JSONObject.class);
	}

	/**
	 * Convert JSON array to specific POJO list,
	 * with exception handling.
	 */
	public static <T> List<T> jsonArrayToList(JSONArray jsonArray, Class<T> targetClass, Class<?> sourceClass) {
		// Any failure gives an empty list, never a partial one, because the list is replaced only
		// on success.
		List<T> list = new ArrayList<>();
		
		try {
			list = JSONUtil.jsonArrayToListEx(jsonArray, targetClass, sourceClass);
		} catch (Exception e) {
			System.err.println(String.format("Exception calling %s constructor for JSONObject", targetClass));
		}
		
		return list;
	}

	/**
	 * Convert JSON array to specific POJO list.
	 */
	public static <T> List<T> jsonArrayToListEx(JSONArray jsonArray, Class<T> targetClass) throws Exception {
		return jsonArrayToListEx(jsonArray, targetClass, JSONObject.class);
	}

	/**
	 * Convert JSON array to specific POJO list.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> jsonArrayToListEx(JSONArray jsonArray, Class<T> targetClass, Class<?> sourceClass) throws Exception {
		List<T> list = new ArrayList<T>();
		
		for (int i = 0; i < jsonArray.length(); i++) {
			// Each target needs a public one-argument constructor taking sourceClass. A String
			// target always uses the String constructor, so its elements must already be strings.
			if (targetClass.equals(String.class)) {
				list.add(targetClass.getConstructor(String.class).newInstance(jsonArray.get(i)));
			} else {
				list.add(targetClass.getConstructor(sourceClass).newInstance(jsonArray.get(i)));
			}
		}
		
		return list;
	}

	/**
	 * Convert simple list to JSON array.
	 */
	public static JSONArray simpleListToJsonArray(List<?> list) {
		JSONArray jsonArray = new JSONArray();
		
		// A null list gives an empty array.
		if (list != null) {
			list.forEach((item) -> jsonArray.put(item));
		}
		
		return jsonArray;
	}

	/**
	 * Convert specific POJO list to JSON array.
	 */
	public static <T extends JsonSupport> JSONArray listToJsonArray(List<T> list) {
		JSONArray jsonArray = new JSONArray();
		
		if (list != null) {
			list.forEach((item) -> jsonArray.put(item.toJsonObject()));
		}
		
		return jsonArray;
	}
}
