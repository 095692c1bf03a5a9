/*
 * Classifies an XML stream by reading at most two lines: the first must start with an XML
 * declaration, and the second must open the root element. Subclasses supply the accepted names
 * through getRootElements, and describe returns VALID only for a match.
 */
package com.zaltenex.fileexts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

/** Recognizes XML files by the root element name found at the start of the second line. */
abstract class RootElementContentDescriber implements IContentDescriber {

    abstract Set<String> getRootElements();

    private static final QualifiedName[] OPTIONS = new QualifiedName[0];

    @Override
    public QualifiedName[] getSupportedOptions() {
        return OPTIONS;
    }

    @Override
    public int describe(InputStream input, IContentDescription description) throws IOException {
        // Closing the reader in try-with-resources also closes the caller's input stream.
        try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String firstLine = reader.readLine();
            if (firstLine != null && firstLine.startsWith("<?xml ")) {
                String rootLine = reader.readLine();
                if (rootLine != null && !rootLine.isEmpty() && rootLine.charAt(0) == '<') {
                    // For "<styles version="1">", space is 7 and the name is "styles". A tag with
                    // no space, such as "<styles>", gives -1 and is rejected.
                    int space = rootLine.indexOf(' ');
                    if (space > 1) {
                        String rootName = rootLine.substring(1, space);
                        if (getRootElements().contains(rootName)) {
                            return VALID;
                        }
                    }
                }
            }
        }
        // Reached on any mismatch, including an empty stream.
        return INVALID;
    }

}
