package com.welrilia.dmbosna.discount;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte stream helper for the image loading code.
 */
public class StreamUtils {

	/**
	 * Copies until end of input in 1024-byte chunks; neither stream is closed or flushed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				// read returns -1 only at end of stream; a count of 0 simply repeats the loop.
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			// a read or write error ends the copy and reaches the caller
			throw new RuntimeException(ex);
		}
	}
}
