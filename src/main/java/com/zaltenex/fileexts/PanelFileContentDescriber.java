/*
 * Supplies four root element names to the inherited describer; being final, no subclass can
 * override them.
 */
package com.zaltenex.fileexts;

import java.util.Set;

public final class PanelFileContentDescriber extends RootElementContentDescriber {

    /**
     * Set.of throws on duplicate names, so each entry must stay distinct.
     */
    private static final Set<String> ROOT_ELEMENTS = Set.of("UIPanel", "UIDialog", "UIPanelPart", "UIFloat");

    @Override
    Set<String> getRootElements() {
        return ROOT_ELEMENTS;
    }
}
