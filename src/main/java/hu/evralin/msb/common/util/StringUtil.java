package hu.evralin.msb.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Class for string related utility methods.
 *
 */
public class StringUtil {
	public static final String ucfirst(String subject) {
		return ucfirst(subject, false);
	}
	
	/**
	 * The subject must be non-empty, or StringIndexOutOfBoundsException is thrown. With lcRest,
	 * "DARK" becomes "Dark".
	 */
	public static final String ucfirst(String subject, boolean lcRest) {
		return Character.toUpperCase(subject.charAt(0))
			+ (lcRest ? subject.substring(1).toLowerCase() : subject.substring(1));
	}

	public static final String lcfirst(String subject) {
		return Character.toLowerCase(subject.charAt(0))
				+ subject.substring(1);
	}

	/**
	 * For "name" this builds "getName".
	 */
	public static final String buildGetterName(String field) {
		return "get" + ucfirst(field);
	}

	/**
	 * Simple Java8 way to read full input stream data to string,
	 * with default UTF-8 character encoding
	 */
	public static final String inputStreamToString(InputStream inputStream) throws IOException {
		return inputStreamToString(inputStream, StandardCharsets.UTF_8.name());
	}

	/** Simple Java8 way to read full input stream data to string */
	public static final String inputStreamToString(InputStream inputStream, String charset) throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		
		byte[] buffer = new byte[1024];
		int length;
		// Reads to the end of the stream in 1 KB chunks. The stream is not closed here.
		while ((length = inputStream.read(buffer)) != -1) {
			result.write(buffer, 0, length);
		}
		
		// Bytes are decoded only after all are read, so a multi-byte character split across chunks
		// stays intact.
		return result.toString(charset);
	}
}
