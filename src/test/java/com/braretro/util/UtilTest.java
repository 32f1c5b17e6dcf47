/*
 * Tests small utilities: ArgumentTokenizer lookups, ConfigurationProperties values and marks,
 * Copier's stream, reader and string copies with their return codes, and the log lines of Chrono
 * and Performance. The logging tests read messages through Capture.logs, so they depend on the
 * exact text and order of the output.
 */
package com.braretro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.braretro.Capture;

class UtilTest {

    @Test
    void argumentTokenizerFindsTheNamedValue() {
        // The name must match whole: "bb=1" is passed over and "b" yields "2"; a missing name or
        // null input gives null.
        assertEquals("2", ArgumentTokenizer.getArg("bb=1|b=2|c=3", "b"));
        assertNull(ArgumentTokenizer.getArg("a=1|c=3", "b"));
        assertNull(ArgumentTokenizer.getArg(null, "b"));
    }

    @Test
    void configurationPropertiesKeepValuesAndMarks() throws Exception {
        ConfigurationProperties p = new ConfigurationProperties();
        p.put("a", "1");
        p.put("b", "2");
        // Putting null removes the key, so the default "x" is returned and containsKey reports
        // false.
        p.put("b", null);
        assertEquals("1", p.get("a"));
        assertEquals("x", p.get("b", "x"));
        assertFalse(p.containsKey("b"));
        // A marked key appears in keys() even without a value; b is gone, so the list is a, then
        // m.
        p.setMarked("m", true);
        assertEquals(List.of("a", "m"), list(p.keys()));

        // The clone is independent: keys added to or marked on the copy must not appear in p.
        ConfigurationProperties copy = (ConfigurationProperties) p.clone();
        copy.put("c", "3");
        copy.setMarked("n", true);
        assertEquals(List.of("a", "m"), list(p.keys()));

        // clear drops values but keeps marks, so m is still listed and still marked.
        p.clear();
        assertNull(p.get("a"));
        assertEquals(List.of("m"), list(p.keys()));
        assertTrue(p.isMarked("m"));
    }

    private static List<Object> list(Iterator<?> it) {
        List<Object> l = new ArrayList<>();
        it.forEachRemaining(l::add);
        return l;
    }

    @Test
    void copierCopiesStreamsAndText() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The nonzero final byte shows that the tail is copied, not just the right number of
        // zeros.
        byte[] data = new byte[40000];
        data[39999] = 7;
        assertEquals(GeisaDefines.RET_OK, Copier.copy(new ByteArrayInputStream(data), out));
        assertTrue(java.util.Arrays.equals(data, out.toByteArray()));

        BufferedReader open = new BufferedReader(new StringReader("kept open"));
        StringWriter sw = new StringWriter();
        // With the flags true, false the reader is left open, so ready() below succeeds; the
        // two-argument form closes it, so ready() then throws IOException.
        assertEquals(GeisaDefines.RET_OK, Copier.copy(open, new PrintWriter(sw), true, false));
        assertEquals("kept open", sw.toString());
        open.ready();
        BufferedReader closed = new BufferedReader(new StringReader("closed"));
        assertEquals(GeisaDefines.RET_OK, Copier.copy(closed, new PrintWriter(new StringWriter())));
        assertThrows(IOException.class, closed::ready);

        StringWriter text = new StringWriter();
        // The string form appends the platform line separator.
        assertEquals(GeisaDefines.RET_OK, Copier.copy("line", new PrintWriter(text)));
        assertEquals("line" + System.lineSeparator(), text.toString());

        InputStream failing = new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // A read failure is reported as RET_ERROR by both overloads rather than thrown.
        assertEquals(GeisaDefines.RET_ERROR, Copier.copy(failing, new ByteArrayOutputStream()));
        assertEquals(GeisaDefines.RET_ERROR, Copier.copy(failing, new ByteArrayOutputStream(), false, false));
    }

    @Test
    void copierReportsAFailedWrite() {
        Writer broken = new Writer() {
            public void write(char[] cbuf, int off, int len) throws IOException {
                throw new IOException("disk full");
            }
            public void flush() {
            }
            public void close() {
            }
        };
        assertEquals(GeisaDefines.RET_ERROR, Copier.copy("line", new PrintWriter(broken)));
        assertEquals(GeisaDefines.RET_ERROR, Copier.copy(new BufferedReader(new StringReader("text")), new PrintWriter(broken)));
        assertEquals(GeisaDefines.RET_ERROR,
                Copier.copy(new BufferedReader(new StringReader("text")), new PrintWriter(broken), true, false));
    }

    @Test
    void chronoLogsStartLapAndEnd() throws Exception {
        try (Capture log = Capture.logs()) {
            Chrono c = new Chrono();
            c.start("job");
            Thread.sleep(20);
            c.lap("half");
            c.end("job");
            String[] lines = log.messages().split("\n");
            assertEquals("Start: job", lines[0]);
            // A sleep of 20 ms is checked against 0.019 s, a little under 0.02, leaving room for
            // rounding in the printed seconds.
            assertTrue(seconds(lines[1], " s. @ half") >= 0.019f, lines[1]);
            assertTrue(seconds(lines[2], " s. @ job") >= 0.019f, lines[2]);
            assertEquals("End: job", lines[3]);
        }
    }

    /**
     * Strips the 14-character "Elapsed Time: " prefix and the given suffix; "Elapsed Time: 0.021
     * s. @ half" yields 0.021.
     */
    private static float seconds(String line, String end) {
        assertTrue(line.startsWith("Elapsed Time: ") && line.endsWith(end), line);
        return Float.parseFloat(line.substring(14, line.length() - end.length()));
    }

    @Test
    void performanceLogsTheElapsedMillisAndId() throws Exception {
        try (Capture log = Capture.logs()) {
            Performance p = new Performance("step");
            p.begin();
            Thread.sleep(15);
            p.end("done");
            // The logged line is tab-separated: the elapsed milliseconds, the constructor's id,
            // then the text given to end.
            String[] fields = log.messages().trim().split("\t");
            assertTrue(Long.parseLong(fields[0]) >= 15);
            assertEquals("step", fields[1]);
            assertEquals("done", fields[2]);
        }
    }
}
