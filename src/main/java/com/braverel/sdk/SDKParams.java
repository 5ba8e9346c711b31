/*
 * Thin read-only wrapper over the loaded Properties; UxmwSDK reads keys such as UXMW_SERVER_URL
 * and UXMW_CHANNEL through getString.
 */
package com.braverel.sdk;

import java.util.Properties;

/**
 * The SDK settings from assets/developer_config.properties.
 */
public class SDKParams {
	private Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	/**
	 * The value of the key, or null when it is not set.
	 */
	public String getString(String key) {
		return this.properties.getProperty(key);
	}
}
