/*
 * Accepts a file when the base describer reads styles as the root element.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public class StyleFileContentDescriber extends RootElementContentDescriber {

    private static final Set<String> ROOT_ELEMENTS = Set.of("styles");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }

}
