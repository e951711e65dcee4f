/*
 * Checked IOException subtype that WebUtil.callUrl throws, carrying the underlying I/O or URI
 * error as its cause.
 */
package hu.evralin.msb.common.util;

import java.io.IOException;

public class CallUrlException extends IOException {
	private static final long serialVersionUID = 7114370053027184410L;

	public CallUrlException(String message) {
		super(message);
	}

	public CallUrlException(Throwable cause) {
		super(cause);
	}
}
