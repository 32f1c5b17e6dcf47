/*
 * Runs small console programs and compares what they print on standard output, and checks some of
 * their helper methods with worked numbers.
 */
package com.braretro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

import com.braretro.dummy.PermTest;
import com.braretro.dummy.octtobin;
import com.braretro.util.cipher.MD5;

class ProgramsTest {

    @Test
    void octtobinPrintsTheOctalInputInBinary() throws Exception {
        InputStream in = System.in;
        // octtobin reads its number from standard input, so System.in is replaced by "12" and
        // restored in finally.
        System.setIn(new ByteArrayInputStream("12\n".getBytes()));
        try {
            // Octal 12 is decimal 10, which is 1010 in binary.
            assertEquals("Enter input in number\n1010\n", Capture.printed(false, () -> octtobin.main(new String[0])));
        } finally {
            System.setIn(in);
        }
        assertEquals("", octtobin.binaryConvertion(0, 2));
        // 511 is 7·64 + 7·8 + 7, so base 8 gives 777; 0 is expected to give an empty string.
        assertEquals("777", octtobin.binaryConvertion(511, 8));
    }

    @Test
    void permTestPrintsTheChecksFor0750() throws Exception {
        assertEquals("true\ntrue\ntrue\ntrue\nfalse\ntrue\nfalse\nfalse\nfalse\n",
                Capture.printed(false, () -> PermTest.main(new String[0])));
        // 128 is octal 0200, the owner write bit.
        assertEquals(128, PermTest.getPerm(PermTest.USERTYPE_OWNER, PermTest.PERMTYPE_WRITE));
        int groupWrite = PermTest.setPerm(0750, PermTest.USERTYPE_GROUP, PermTest.PERMTYPE_WRITE);
        // Setting group write adds 020 to 0750, giving 0770; clearing it gives 0750 back, and
        // clearing other-read leaves 0750 because that bit was never set.
        assertEquals(0770, groupWrite);
        assertEquals(0750, PermTest.clearPerm(groupWrite, PermTest.USERTYPE_GROUP, PermTest.PERMTYPE_WRITE));
        assertEquals(0750, PermTest.clearPerm(0750, PermTest.USERTYPE_OTHER, PermTest.PERMTYPE_READ));
    }

    @Test
    void constantsPrintsFourComparisons() throws Exception {
        assertEquals("-1\n0\n1\n8\n", Capture.printed(false, () -> Constants.main(new String[0])));
    }

    @Test
    void md5PrintsTheHexDigest() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72\n", Capture.printed(false, () -> MD5.main(new String[] { "abc" })));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", MD5.hash("363"));
    }
}
