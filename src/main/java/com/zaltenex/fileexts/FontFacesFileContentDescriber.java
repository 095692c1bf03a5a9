/*
 * Accepts a file as this content type only when the base describer reads fontFaces as its root
 * element.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public final class FontFacesFileContentDescriber extends RootElementContentDescriber {

    private static final Set<String> ROOT_ELEMENTS = Set.of("fontFaces");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }

}
