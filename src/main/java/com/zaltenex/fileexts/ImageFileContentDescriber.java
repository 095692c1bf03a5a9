/*
 * Accepts a file when the base describer reads any of three root names: imageDef, svgDef or
 * imagesDef.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public final class ImageFileContentDescriber extends RootElementContentDescriber {

    private static final Set<String> ROOT_ELEMENTS = Set.of("imageDef", "svgDef", "imagesDef");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }

}
