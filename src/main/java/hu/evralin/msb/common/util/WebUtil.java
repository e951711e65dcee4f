/*
 * Sends an HTTP request and returns the response body as UTF-8 text. callUrl form-encodes the
 * parameter map. For GET it appends the result to the URL, and for POST it writes it as the body.
 * It then reads the whole response through StringUtil.inputStreamToString.
 */
package hu.evralin.msb.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Class for web related utility methods.
 *
 */
public class WebUtil {
	public enum RequestMethod {
		GET,
		HEAD,
		POST,
		PUT,
		PATCH,
		DELETE,
		OPTIONS,
		TRACE
	};

	public static String callUrl(String urlString, Map<String, String> params) throws CallUrlException {
		return callUrl(urlString, params, RequestMethod.GET);
	}

	/**
	 * Utility method to call URLs
	 * 
	 * @throws CallUrlException
	 *             as simple IOException wrapper
	 */
	public static String callUrl(String urlString, Map<String, String> params, RequestMethod method) throws CallUrlException {
		String charset = StandardCharsets.UTF_8.name();
		String result = null;

		StringBuilder sbUrlParams = new StringBuilder();
		// Each pair is URL-encoded and joined with &, in the map's iteration order. For example,
		// a="x y" and b="1" give a=x+y&b=1. A null map or value throws NullPointerException.
		for (String key : params.keySet()) {
			if (sbUrlParams.length() > 0) {
				sbUrlParams.append("&");
			}

			try {
				sbUrlParams.append(URLEncoder.encode(key, charset));
				sbUrlParams.append("=");
				sbUrlParams.append(URLEncoder.encode(params.get(key), charset));
			} catch (UnsupportedEncodingException e) {
				System.err.println(e.getMessage());
			}
		}

		if (method == RequestMethod.GET && sbUrlParams.length() > 0) {
			urlString += (urlString.contains("?") ? "&" : "?") + sbUrlParams.toString();
		}
		
		try {
			URL url = new URI(urlString).toURL();
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setRequestProperty("Accept-Charset", charset);
			// Only connecting is bounded; no read timeout is set here, so a slow response is
			// waited on.
			connection.setConnectTimeout(500); // 500 ms
			
			if (method == RequestMethod.POST) {
				byte[] byteUrlParams = sbUrlParams.toString().getBytes(charset);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded;charset=" + charset);
				try (OutputStream output = connection.getOutputStream()) {
					output.write(byteUrlParams);
				}
			}

			// getInputStream throws IOException for HTTP error statuses such as 404 or 500, which
			// surface as CallUrlException just like network and URI errors.
			try (InputStream response = connection.getInputStream()) {
				result = StringUtil.inputStreamToString(response, charset);
			}
		} catch (IOException | URISyntaxException e) {
			System.err.println("Failed to open connection to " + urlString);
			throw new CallUrlException(e);
		}

		return result;
	}
}
