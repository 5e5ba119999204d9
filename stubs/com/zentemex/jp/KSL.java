// Stand-in for the encrypted-file library (com.zentemex.jp.KSL), which is outside code: a small working
// replacement that writes and reads the named file as it is, without encryption. A file that can't be
// opened gives a KSLException with error code 1.
package com.zentemex.jp;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class KSL {

	public static final int CANNOT_OPEN = 1;

	public static KSL get(Context context) {
		return new KSL();
	}

	// The two options (key and mode in the library) change nothing here.
	public KSLOutputStream openFile(String fileName, int key, int mode) {
		try {
			return new KSLOutputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new KSLException(e.getMessage(), CANNOT_OPEN);
		}
	}

	public InputStream openFileReadOnly(String fileName) {
		try {
			return new FileInputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new KSLException(e.getMessage(), CANNOT_OPEN);
		}
	}
}
