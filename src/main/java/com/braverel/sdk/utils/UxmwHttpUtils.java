/*
 * Blocking form POST: encodes the params, sends them and returns the whole reply body as one
 * string.
 */
package com.braverel.sdk.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class UxmwHttpUtils {

	/**
	 * Posts the params form-encoded in UTF-8 and returns the response body.
	 */
	public static String httpPost(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Keys and values are encoded separately, so & or = inside a value cannot split pairs:
			// {q=a b&c} gives q=a+b%26c. Pair order follows the map's iteration order.
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
				// The \A delimiter makes the first token the whole stream, and an empty reply
				// returns an empty string; a status of 400 or more makes getInputStream throw
				// IOException.
				return in.useDelimiter("\\A").hasNext() ? in.next() : "";
			}
		} finally {
			connection.disconnect();
		}
	}
}
