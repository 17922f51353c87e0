/*
 * Static lookup from mime type to file extension, filled once in a static block; all instances
 * share the map, so getExtension needs no setup.
 */
package com.motorola.container40.util;

import java.util.HashMap;
import java.util.Map;

/**
 * File extensions of the download mime types that the platform's MimeTypeMap does not know.
 */
public class MimeType {

	private static final Map<String, String> EXTENSIONS = new HashMap<String, String>();

	static {
		// OMA download descriptor
		EXTENSIONS.put("application/vnd.oma.dd+xml", "dd");
	}

	/**
	 * @return the extension without dot, or null for an unknown mime type
	 */
	public String getExtension(String mimeType) {
		return EXTENSIONS.get(mimeType);
	}
}
