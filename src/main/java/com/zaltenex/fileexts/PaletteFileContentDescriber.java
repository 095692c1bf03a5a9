/*
 * Supplies the single root element name palette to the inherited describer logic.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public class PaletteFileContentDescriber extends RootElementContentDescriber {

    /**
     * Immutable set, built once.
     */
    private static final Set<String> ROOT_ELEMENTS = Set.of("palette");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }
}
