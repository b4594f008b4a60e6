package com.brabelor.visualizer.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads Android system properties, which the SDK hides, through reflection.
 */
public class SystemPropertiesProxy {
	/** The property as a boolean, or def when it is unset or cannot be read. */
	public static boolean getBoolean(Context context, String key, boolean def) {
		try {
			Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
			Method getBoolean = systemProperties.getMethod("getBoolean", String.class, boolean.class);
			return (Boolean) getBoolean.invoke(null, key, def);
		} catch (Exception e) {
			return def;
		}
	}
}
