package com.braretro.util;

import org.apache.xerces.parsers.DOMParser;

/**
 * The Xerces DOM parser that BraretroDomParser uses.
 */
public class DOMParserSaveEncoding extends DOMParser {
}
