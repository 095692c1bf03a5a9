package com.zaltenex.fileexts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * Describes properties file/documents.
 * <p>
 * Does not use regular expressions. A document is valid when its first line is an XML declaration
 * and its second line starts with one of the tags returned by {@link #getTags()}.
 * 
 * @see IContentDescriber
 */
public abstract class PropertiesFileContentDescriber implements IContentDescriber {
	private final static QualifiedName[] NO_OPTIONS = {};
	
	/**
	 * Returns the tags that are appropriate for this content describer.
	 * 
	 * @return the accepted root tag names
	 */
	protected abstract String[] getTags(); 

	public QualifiedName[] getSupportedOptions() {
		return NO_OPTIONS;
	}

	public int describe(InputStream input, IContentDescription description) throws IOException {
		// Closing the reader also closes the input stream.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
			String line1 = reader.readLine();
			if (line1 != null && line1.startsWith("<?xml ")) {
				String line2 = reader.readLine();
				if (line2 != null && !line2.isEmpty() && line2.charAt(0) == '<') {
					// The tag runs from after '<' to the first space, so "<props version=\"1\">"
					// yields "props", while a bare "<props>" has no space and is rejected.
					int indx = line2.indexOf(' ');
					// An index of 1 would mean an empty tag name.
					if (indx > 1) {
						final String tag = line2.substring(1, indx);
						for (String validtag : getTags()) {
							if (tag.equals(validtag))
								return IContentDescriber.VALID;
						}
					}
				}
			}
		}
		// Reached for short streams and any mismatch.
		return IContentDescriber.INVALID;
	}
}
