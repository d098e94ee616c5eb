package com.valrorio.app.module.utils;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.ConfigSample;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;

/**
 * Builds URLs of sample resources.
 */
public class SampleUrlUtils {

	/**
	 * Joins the configured base URL with the sample path of the given type.
	 * Parts that are not configured are left out.
	 */
	public static String getSampleUrl(String sampleType) {

		// Config data can be null if it has not been loaded, and the URL then starts with the
		// sample path alone.
		MResConfigData configData = ApplicationData.getInstance().getConfigData();

		StringBuilder urlBuilder = new StringBuilder();

		if (configData != null)
			urlBuilder.append(configData.getBaseUrl());

		// This lookup is separate from configData, so a missing base URL does not stop the sample
		// path from being appended.
		ConfigSample data = ConfigModel.getInstace().getConfigSample(sampleType);

		if (data != null)
			urlBuilder.append(data.getSample());

		// With neither part configured, this returns an empty string, never null.
		return urlBuilder.toString();
	}
}
