// Stand-in for the encrypted-file library's error (com.zentemex.jp.KSLException): unchecked, as its
// callers catch it beside IOException without declaring it, with the library's error code.
package com.zentemex.jp;

public class KSLException extends RuntimeException {

	private final int errorCode;

	public KSLException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
