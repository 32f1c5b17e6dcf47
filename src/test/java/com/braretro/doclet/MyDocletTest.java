/*
 * Runs the doclet over two temporary sources, one with an @author tag and one without. It expects
 * a missing-author line only for the second. It also expects the page written for the first to
 * show a replacement author in place of the one in its source.
 */
package com.braretro.doclet;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braretro.Capture;

class MyDocletTest {

    @Test
    void replacesTheAuthorAndReportsClassesWithout(@TempDir Path dir) throws Exception {
        Path a = Files.writeString(dir.resolve("A.java"), "package p;\n/**\n * A class.\n * @author Someone\n */\npublic class A {}\n");
        Path b = Files.writeString(dir.resolve("B.java"), "package p;\n/** No author. */\npublic class B {}\n");
        Path out = dir.resolve("html");
        // The arguments follow the javadoc command line: -doclet names the class, -d the output
        // folder, then the source files.
        String printed = Capture.printed(false, () -> MyDoclet.main(new String[] { "-doclet", MyDoclet.class.getName(),
                "-d", out.toString(), a.toString(), b.toString() }));
        assertTrue(printed.contains("-- AUTHOR MISSING|p.B"), printed);
        assertFalse(printed.contains("AUTHOR MISSING|p.A"), printed);
        String page = Files.readString(out.resolve("p.A.html"));
        assertTrue(page.contains("Pedro Ruiz Ortega"), page);
        assertFalse(page.contains("Someone"), page);
    }
}
