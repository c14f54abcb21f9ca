/*
 * Loads dj_config.properties from assets once, at construction, and serves keys from it.
 */
package com.dj.tools.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets目录下的配置文件
 */
public class DJ_DataFromAssets {

	private static final String CONFIG_FILE = "dj_config.properties";
	private Properties config = new Properties();

	public DJ_DataFromAssets(Context context) {
		// A missing or unreadable file is only logged; config stays empty and
		// getChannelCallbackUrl then returns null.
		try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
			// Properties.load reads ISO-8859-1, so non-Latin values need escapes in the file.
			config.load(in);
		} catch (IOException e) {
			DJ_Log.e("读取" + CONFIG_FILE + "失败:" + e.getMessage());
		}
	}

	public String getChannelCallbackUrl() {
		return config.getProperty("ChannelCallbackUrl");
	}

	@Override
	public String toString() {
		return "DJ_DataFromAssets" + config;
	}
}
