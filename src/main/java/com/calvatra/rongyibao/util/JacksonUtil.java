package com.calvatra.rongyibao.util;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * json转对象，忽略对象中没有的字段；解析失败返回null
 */
public class JacksonUtil {

	private static ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static <T> T toObject(String json, Class<T> cls) {
		try {
			return mapper.readValue(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
