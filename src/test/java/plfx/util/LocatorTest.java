/*
 * Checks how Locator resolves paths. It chooses between a classpath resource and a file of the
 * same path under the working directory, reads properties quietly, and puts the work skin in for
 * {name}. Only images fall back to lower skins on the stack. Misses go to a listener, which
 * records them here in order for the final check.
 */
package plfx.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.skin.Skin;

class LocatorTest {

    static final String CORE = "/plfx/util/core.properties";

    @Test
    void urlsPickClasspathOrWorkingDirectoryFileAndOnlyImagesFallBackToLowerSkins() throws Exception {
        Fx.start();
        List<String> misses = new ArrayList<>();
        Locator.setListener((id, path) -> misses.add(id + " " + path));
        // The same path as a file under the working directory; the finally block removes it and
        // its two folders.
        File file = new File(".", CORE);
        try {
            assertEquals("classpath", Locator.readQuietly(CORE).getProperty("where"));
            Files.createDirectories(file.getParentFile().toPath());
            Files.writeString(file.toPath(), "where=file");
            // With both present, getUrl still returns the classpath resource, while getFileUrl and
            // readQuietly take the file.
            assertEquals(LocatorTest.class.getResource(CORE), Locator.getUrl(CORE));
            assertEquals(file.toURI().toURL(), Locator.getFileUrl(CORE));
            assertEquals("file", Locator.readQuietly(CORE).getProperty("where"));
            // a file only in the working directory is found by getUrl too
            file.renameTo(new File(file.getParentFile(), "core-file.properties"));
            assertEquals(new File(".", "/plfx/util/core-file.properties").toURI().toURL(),
                    Locator.getUrl("/plfx/util/core-file.properties"));
            // A missing file gives empty Properties and the first reported miss.
            assertTrue(Locator.readQuietly("/plfx/util/none.properties").isEmpty());
            // the file fallback of getInputStream puts the work skin in for {name} too
            Skin.pushWorkSkin("util");
            // With "util" as the work skin, {name} resolves to /plfx/util/core-file.properties,
            // which exists only as a file.
            try (InputStream in = Locator.getInputStream("/plfx/{name}/core-file.properties")) {
                assertEquals("where=file", new String(in.readAllBytes()));
            } finally {
                Skin.popWorkSkin();
            }

            Skin.pushWorkSkin("test");
            Skin.pushWorkSkin("none");
            try {
                // The image is missing under "none", so it is taken from "test", one skin lower,
                // with no miss reported.
                assertEquals(LocatorTest.class.getResource("/gui/skin/test/img/core.png"),
                        Locator.getUrl("/gui/skin/{name}/img/core.png"));
                // This is not an image, so there is no fallback: the result is null, and a miss is
                // reported with {name} replaced by "none".
                assertNull(Locator.getFileUrl("/gui/skin/{name}/options.properties"));
                // With false the image gives null and, as the final check shows, reports no miss.
                assertNull(Locator.getUrl("/gui/skin/{name}/img/none.gif", false));
            } finally {
                Skin.popWorkSkin();
                Skin.popWorkSkin();
            }
        } finally {
            Locator.setListener(null);
            // Folders are removed deepest first, because a directory is deleted only when empty.
            new File(file.getParentFile(), "core-file.properties").delete();
            file.delete();
            file.getParentFile().delete();
            file.getParentFile().getParentFile().delete();
        }
        assertEquals(List.of("/plfx/util/none.properties /plfx/util/none.properties",
                "/gui/skin/{name}/options.properties /gui/skin/none/options.properties"), misses);
    }
}
