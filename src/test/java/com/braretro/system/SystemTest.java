/*
 * Checks that OMSClassLoader runs another class's main, hands out class bytes and defines classes
 * it then returns from loadClass. Also checks that the app home directory comes from the OMS_HOME
 * environment variable.
 */
package com.braretro.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.braretro.Capture;

class SystemTest {

    @Test
    void classLoaderRunsAnotherClassMainWithItsArguments() throws Exception {
        // The first argument names the class; the remaining ones go to its main, so MD5 prints the
        // digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72\n", Capture.printed(false,
                () -> OMSClassLoader.main(new String[] { "com.braretro.util.cipher.MD5", "abc" })));
    }

    @Test
    void classLoaderGivesBytecodeAndCachesTheClassesItDefines() throws Exception {
        OMSClassLoader loader = new OMSClassLoader(getClass().getClassLoader());
        byte[] bytes = loader.getBytecode("com.braretro.Constants");
        // Every class file begins with 0xCAFEBABE, so the first int proves real class bytes were
        // returned; a class that doesn't exist gives null.
        assertEquals(0xCAFEBABE, java.nio.ByteBuffer.wrap(bytes).getInt());
        assertNull(loader.getBytecode("com.braretro.Missing"));

        Class<?> defined = loader.updateClassData("com.braretro.Constants", bytes);
        // The class defined from those bytes belongs to this loader, and loadClass is expected to
        // return that same Class rather than one from the parent.
        assertSame(loader, defined.getClassLoader());
        assertSame(defined, loader.loadClass("com.braretro.Constants"));
    }

    @Test
    void appHomeIsOmsHomeAsGiven() {
        File home = OMSSystem.getAppHomeDir();
        assertEquals(new File(System.getenv("OMS_HOME")), home);
        // OMS_HOME must be set and name an existing directory for this to pass.
        assertTrue(home.isDirectory());
    }
}
