/*
 * Tests BaseBean's XML and Base64 round trips with a one-property bean, and BraretroDomParser's
 * parsing and its per-node error report. The parser tests reuse one parser across several parses
 * to show that each parse replaces the errors of the one before.
 */
package com.braretro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class XmlTest {

    /**
     * A public static bean with a getter and setter; its name property is what the XML must carry.
     */
    public static class Item extends BaseBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private static Item item(String name) {
        Item item = new Item();
        item.setName(name);
        return item;
    }

    @Test
    void baseBeanRoundTripsThroughXml() {
        String xml = item("chair").toXML();
        assertTrue(xml.contains("<string>chair</string>"), xml);
        assertEquals("chair", ((Item) BaseBean.readObject(xml)).getName());
        // toByteArray must give the same text as toXML, and readObject(null) gives null.
        assertEquals(xml, new String(item("chair").toByteArray()));
        assertNull(BaseBean.readObject(null));
    }

    @Test
    void baseBeanRoundTripsThroughBase64() {
        Item item = item("table");
        String text = item.encode64();
        assertEquals("table", ((Item) item.decode64(text)).getName());
        assertEquals("table", ((Item) BaseBean.readObject64(text)).getName());
        // encode64bin holds the same characters as encode64; Base64 that does not decode to a bean
        // gives null.
        byte[] bin = item.encode64bin();
        assertEquals(text, new String(bin));
        assertEquals("table", ((Item) item.decode64bin(bin)).getName());
        assertNull(BaseBean.readObject64("bm90IGFuIG9iamVjdA=="));
        assertEquals("{}", item.toJSON());
    }

    @Test
    void domParserParsesAWellFormedDocument() {
        BraretroDomParser parser = new BraretroDomParser();
        Document doc = parser.parseXML("<a><b>text</b></a>");
        assertEquals("a", doc.getDocumentElement().getNodeName());
        assertEquals("", parser.getErrorsString());
    }

    @Test
    void domParserKeepsErrorsPerNodeForOneParse() {
        BraretroDomParser parser = new BraretroDomParser();
        parser.parseXML("<a><b><c></b></a>");
        // The mismatched closing tag is reported against node c. The next parse replaces that
        // report: only the document node remains, so the size is one, and a clean parse empties
        // it.
        assertTrue(parser.getErrorsString().startsWith("NODE=c, ERROR="), parser.getErrorsString());
        parser.parseXML("garbage");
        assertTrue(parser.getErrorsString().startsWith("NODE=#document, ERROR="), parser.getErrorsString());
        assertEquals(1, parser.getErrorStorer().getErrorNodes().size());
        parser.parseXML("<a/>");
        assertEquals("", parser.getErrorsString());
    }

    @Test
    void domParserParsesAUri(@TempDir Path dir) throws Exception {
        File file = dir.resolve("doc.xml").toFile();
        Files.writeString(file.toPath(), "<root><x/></root>");
        BraretroDomParser parser = new BraretroDomParser();
        // An earlier string parse must not affect the URI parse, whose system id becomes the
        // file's URI.
        parser.parseXML("<other/>");
        Document doc = parser.parseURI(file.toURI().toString());
        assertEquals("root", doc.getDocumentElement().getNodeName());
        assertEquals(file.toURI().toString(), parser.getSystemId());
    }
}
