/*
 * Starts an OSGi framework, installs the Eclipse content-type bundles found on the test class path
 * plus the plug-in's compiled classes, then queries the running content type manager. Setup runs
 * once before all cases and shares the framework, the manager service and two reflected methods
 * through static fields. Each parameterized case feeds a small two-line XML file to the manager
 * and compares the returned type's id. Calls go through reflection on classes loaded from the
 * service's bundle, since the test's own copies of those types are different classes.
 */
package com.zaltenex.fileexts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** Runs the plug-in in Eclipse's own runtime and asks its content type manager about .xml files. */
class ContentTypesInEclipseTest {

    /**
     * Matched against a jar's file name only, so the name must begin with one of these bundle
     * names followed by a hyphen, e.g. "org.apache.felix.scr-x.jar" matches.
     */
    private static final String BUNDLE_JARS = "org\\.(eclipse\\.equinox\\.(common|registry|preferences)"
        + "|eclipse\\.core\\.contenttype|apache\\.felix\\.scr|osgi\\.service\\.(prefs|component)"
        + "|osgi\\.util\\.(promise|function))-.*\\.jar";

    private static Framework framework;
    /**
     * Kept as Object and used through reflection, because casting it to the class path's copy of
     * the interface would throw ClassCastException.
     */
    private static Object manager;
    private static Method findContentTypeFor;
    private static Method getId;

    @BeforeAll
    static void startEclipse() throws Exception {
        // Uses the first FrameworkFactory the service loader finds, and the storage area is wiped
        // only on the first init.
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
            Constants.FRAMEWORK_STORAGE, "target/osgi", "osgi.instance.area", "target/workspace",
            Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        framework.start();
        BundleContext context = framework.getBundleContext();
        List<Bundle> bundles = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (new File(path).getName().matches(BUNDLE_JARS)) {
                bundles.add(context.installBundle(new File(path).toURI().toString()));
            }
        }
        bundles.add(context.installBundle("reference:" + new File("target/classes").toURI()));
        // Bundles are started only after all are installed, so each can resolve against the
        // others.
        for (Bundle bundle : bundles) {
            bundle.start();
        }
        // All references: the test's own class path holds another copy of the service's type.
        ServiceReference<?> reference = context.getAllServiceReferences(
            "org.eclipse.core.runtime.content.IContentTypeManager", null)[0];
        manager = context.getService(reference);
        // The interfaces are loaded through the bundle that registered the service, so the
        // reflected methods belong to the manager's own classes.
        Bundle contentTypes = reference.getBundle();
        findContentTypeFor = contentTypes.loadClass("org.eclipse.core.runtime.content.IContentTypeMatcher")
            .getMethod("findContentTypeFor", InputStream.class, String.class);
        getId = contentTypes.loadClass("org.eclipse.core.runtime.content.IContentType").getMethod("getId");
    }

    @AfterAll
    static void stopEclipse() throws Exception {
        framework.stop();
        // Waits at most ten seconds, and the returned event is not checked.
        framework.waitForStop(10000);
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        <?xml version="1.0"?> | <UIDialog id="d">           | com.zaltenex.fileexts.panel
        <?xml version="1.0"?> | <UIContextMenu id="m">      | com.zaltenex.fileexts.contextMenu
        <?xml version="1.0"?> | <fontFaces version="1">     | com.zaltenex.fileexts.fontFaces
        <?xml version="1.0"?> | <svgDef name="s">           | com.zaltenex.fileexts.image
        <?xml version="1.0"?> | <palette version="1">       | com.zaltenex.fileexts.palette
        <?xml version="1.0"?> | <paletteColor name="c">     | com.zaltenex.fileexts.paletteColor
        <?xml version="1.0"?> | <styles version="1">        | com.zaltenex.fileexts.style
        # the root's case differs
        <?xml version="1.0"?> | <FontFaces version="1">     | org.eclipse.core.runtime.xml
        # no space ends the root's name
        <?xml version="1.0"?> | <styles>                    | org.eclipse.core.runtime.xml
        # the declaration is not the first line
        <!-- a panel -->      | <UIPanel id="p">            | org.eclipse.core.runtime.xml
        """)
    void givesEachFileTheTypeOfItsRootElement(String firstLine, String rootLine, String expectedId)
        throws Exception {
        // CsvSource trims each value, so the style row yields exactly `<?xml
        // version="1.0"?>\n<styles version="1">\n`.
        byte[] file = (firstLine + "\n" + rootLine + "\n").getBytes(StandardCharsets.UTF_8);
        // Rows whose contents match no plug-in type expect the generic
        // org.eclipse.core.runtime.xml id.
        Object type = findContentTypeFor.invoke(manager, new ByteArrayInputStream(file), "file.xml");
        assertEquals(expectedId, getId.invoke(type));
    }

}
