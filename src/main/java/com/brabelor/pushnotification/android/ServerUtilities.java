/*
 * Builds form-encoded registration requests and posts them to AppConstants.strSeverLink followed
 * by an endpoint name. A caller constructs it with a Context, may set the product code with
 * settingProductCode, then calls register or registerUser. Both start from the same base map of
 * regId, productCode and package and pass it to post, which sends one HTTP POST and reports
 * success as a 200 reply. post does blocking network I/O, and UserRegistration calls it from a
 * worker thread.
 */
package com.brabelor.pushnotification.android;

import android.content.Context;

import com.brabelor.utilities.AppConstants;
import com.brabelor.utilities.MyLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts push registrations to the music server (AppConstants.strSeverLink).
 */
public class ServerUtilities {
	final Context context;
	/**
	 * Sent as productCode in every request, so settingProductCode must run before register or
	 * registerUser for the value to be included.
	 */
	String productCode = "";

	public ServerUtilities(Context context) {
		this.context = context;
	}

	public void settingProductCode(String productCode) {
		this.productCode = productCode;
	}

	/** Registers this device's push id; true when the server accepted it. */
	public boolean register(String regId) {
		return post("register", registration(regId));
	}

	/** Registers the user of the form with this device's push id. */
	public boolean registerUser(String regId, String name, String location, String email, boolean news) {
		Map<String, String> params = registration(regId);
		params.put("name", name);
		params.put("location", location);
		params.put("email", email);
		params.put("news", String.valueOf(news));
		return post("userregistration", params);
	}

	private Map<String, String> registration(String regId) {
		// LinkedHashMap keeps insertion order, so the body lists regId, productCode and package
		// first, then any extra fields in the order they were put.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("regId", regId);
		params.put("productCode", productCode);
		params.put("package", context.getPackageName());
		return params;
	}

	private boolean post(String endpoint, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Only values are URL-encoded; keys are written as they are. For example, regId "a
				// b" and productCode "x" give "regId=a+b&productCode=x". A null value makes
				// URLEncoder.encode throw, which the catch below turns into false.
				body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.strSeverLink + endpoint)
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The length is the UTF-8 byte count rather than the character count, so
			// Content-Length matches what is written even for non-ASCII names.
			connection.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = connection.getOutputStream();
			out.write(bytes);
			out.close();
			// Any status other than 200, other 2xx codes included, counts as failure.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			// Every failure, including a timeout after the 10 s connect or read limit, is logged
			// through MyLog, which prints only in debug builds, and returns false.
			MyLog.e("ServerUtilities", "post failed: " + e);
			return false;
		}
	}
}
