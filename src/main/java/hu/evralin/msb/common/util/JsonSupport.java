package hu.evralin.msb.common.util;

import org.json.JSONObject;

/**
 * Interface to identify POJO classes that support JSON conversions.
 *
 */
public interface JsonSupport {
	/**
	 * JSONUtil.listToJsonArray calls this to serialise each list element.
	 */
	JSONObject toJsonObject();
}
