// Stand-in for the encrypted-file library's output stream (com.zentemex.jp.KSLOutputStream): the small
// replacement writes the named file as it is, without encryption.
package com.zentemex.jp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class KSLOutputStream extends FileOutputStream {

	KSLOutputStream(String fileName) throws FileNotFoundException {
		super(fileName);
	}
}
