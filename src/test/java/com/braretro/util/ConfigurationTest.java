/*
 * Checks Configuration behaviour: lookups that fall back through a parent chain, prefix key
 * listing, serialization with a parent, the global instance, openFile's search order,
 * PackageConfiguration loading, cached icons and setCurrentDirectory. The static license fields
 * are shared by all tests and are reset before each one, because one test clears them. Two tests
 * change state outside the objects under test, a file in the app home and the JVM-wide user.dir,
 * and undo that change in a finally block.
 */
package com.braretro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.braretro.modules.PackageConfiguration;
import com.braretro.modules.PackageManager;
import com.braretro.system.OMSSystem;

class ConfigurationTest {

    @BeforeEach
    void license() {
        Configuration.licpayload = "payload";
        Configuration.licsign = "sign";
    }

    @Test
    void noConfigurationWithoutTheLicenseFile() {
        Configuration.licpayload = null;
        Configuration.licsign = null;
        // With both license fields null, creating a PropertyFileConfiguration must throw
        // ConfigException.
        assertThrows(ConfigException.class, PropertyFileConfiguration::new);
    }

    @Test
    void valuesFollowTheParentChain() throws Exception {
        Configuration root = new Configuration();
        Configuration child = new Configuration(root);
        root.setConfigProperty(Configuration.KEY_LANG, "es");
        assertEquals("es", child.getConfigProperty(Configuration.KEY_LANG, "en"));
        // KEY_COUNTRY is set on neither level, so the two-argument form gives its default and the
        // one-argument form gives null.
        assertEquals("en", child.getConfigProperty(Configuration.KEY_COUNTRY, "en"));
        assertNull(child.getConfigProperty(Configuration.KEY_COUNTRY));

        child.setConfigProperty(Configuration.KEY_LANG, "fr");
        assertEquals("fr", child.getConfigProperty(Configuration.KEY_LANG));
        assertTrue(child.isLocallyDefined(Configuration.KEY_LANG));
        // Setting null removes the child's own entry rather than storing null, so the root's "es"
        // shows through again.
        child.setConfigProperty(Configuration.KEY_LANG, null);
        assertFalse(child.isLocallyDefined(Configuration.KEY_LANG));
        assertEquals("es", child.getConfigProperty(Configuration.KEY_LANG));

        child.setDisableLogging(true);
        assertTrue(child.isDisableLogging());
        // A raw "yes" stored under DISABLE_LOGGING must not count as disabled, unlike
        // setDisableLogging(true); with no level set, the level defaults to "Info".
        root.setConfigProperty(Configuration.DISABLE_LOGGING, "yes");
        assertFalse(root.isDisableLogging());
        assertEquals("Info", root.getLogLevel());
        root.setLogLevel("Debug");
        root.setLogTarget("file");
        // The child was built before the root got these values, so it must read its parent at
        // lookup time, not keep a copy.
        assertEquals("Debug", child.getLogLevel());
        assertEquals("file", child.getLogTarget());
        assertThrows(IllegalArgumentException.class, () -> child.setParentConfig(child));
    }

    @Test
    void findPropertyKeysListsEachKeyOnceSortedThroughTheParents() throws Exception {
        Configuration root = new Configuration();
        Configuration child = new Configuration(root);
        root.setConfigProperty("db.b", "1");
        root.setConfigProperty("app", "1");
        child.setConfigProperty("db.c", "2");
        child.setConfigProperty("db.b", "2");
        List<Object> keys = new ArrayList<>();
        child.findPropertyKeys("db.").forEachRemaining(keys::add);
        assertEquals(List.of("db.b", "db.c"), keys);
    }

    @Test
    void serializationKeepsAParentOtherThanTheGlobalOne() throws Exception {
        Configuration parent = new Configuration();
        parent.setConfigProperty("p", "parent");
        Configuration child = new Configuration(parent);
        child.setConfigProperty("c", "child");
        Configuration back = roundTrip(child);
        assertEquals("child", back.getConfigProperty("c"));
        assertEquals("parent", back.getConfigProperty("p"));

        Configuration global = Configuration.getGlobalConfig();
        assertSame(global, roundTrip(new Configuration(global)).getParentConfig());
    }

    private static Configuration roundTrip(Configuration c) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(c);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (Configuration) in.readObject();
        }
    }

    @Test
    void globalConfigLoadsConfigProperties() throws Exception {
        Configuration global = Configuration.getGlobalConfig();
        assertSame(global, Configuration.getGlobalConfig());
        assertFalse(global.isLocallyDefined(Configuration.LOGTARGET));
        assertEquals("console", global.getLogTarget());
    }

    @Test
    void openFileLooksInTheAppHomeThenBesideTheClassThenAtTheRoot() throws Exception {
        File home = new File(OMSSystem.getAppHomeDir(), "openfile.txt");
        Files.writeString(home.toPath(), "home");
        try {
            assertEquals("home", read(Configuration.openFile(Configuration.class, "openfile.txt")));
        } finally {
            home.delete();
        }
        assertEquals("class", read(Configuration.openFile(Configuration.class, "openfile.txt")));
        assertTrue(read(Configuration.openFile(Configuration.class, "config.properties")).contains("LogTarget"));
        assertNull(Configuration.openFile(Configuration.class, "missing.txt"));
    }

    /**
     * Closes the given stream, decodes it as UTF-8 and trims it, so a trailing newline does not
     * break the comparisons.
     */
    private static String read(InputStream in) throws Exception {
        try (in) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        }
    }

    @Test
    void packageConfigurationLoadsPropertiesOverwritingOrKeeping() throws Exception {
        PackageConfiguration config = PackageManager.getInstance().getPackageConfiguration();
        config.setConfigProperty("a", "old");
        config.load(new ByteArrayInputStream("a=new\nb=2".getBytes()), false);
        assertEquals("old", config.getConfigProperty("a"));
        assertEquals("2", config.getConfigProperty("b"));
        config.load(new ByteArrayInputStream("a=new".getBytes()), true);
        assertEquals("new", config.getConfigProperty("a"));
        assertEquals(config.getConfiguration().toString(), config.toString());
    }

    @Test
    void classIconsComeFromImg16AndAreCached() {
        assertNotNull(Configuration.getClassIcon("Test"));
        assertSame(Configuration.getClassIcon("Test"), Configuration.getClassIcon("Test"));
        assertNull(Configuration.getClassIcon("Missing"));
        assertNull(Configuration.getClassIcon(""));
    }

    @Test
    void setCurrentDirectoryMakesTheDirectoryAndSetsUserDir() {
        String userDir = System.getProperty("user.dir");
        File dir = new File(OMSSystem.getAppHomeDir(), "current/dir");
        try {
            assertTrue(Configuration.setCurrentDirectory(dir.getPath()));
            assertTrue(dir.isDirectory());
            assertEquals(dir.getAbsolutePath(), System.getProperty("user.dir"));
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }
}
