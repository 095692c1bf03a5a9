/*
 * Supplies the single root element name paletteColor to the inherited describer logic.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public class PaletteColorFileContentDescriber extends RootElementContentDescriber {

    /**
     * Immutable set, built once and returned on every call.
     */
    private static final Set<String> ROOT_ELEMENTS = Set.of("paletteColor");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }
}
