/*
 * Accepts a file as this content type only when the base describer reads UIContextMenu as its root
 * element.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public class ContextMenuFileContentDescriber extends RootElementContentDescriber {

    private static final Set<String> ROOT_ELEMENTS = Set.of("UIContextMenu");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }

}
