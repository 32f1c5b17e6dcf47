package com.braretro.util;

import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Keeps the parse errors by the DOM node that was being built when they came. Nothing is thrown,
 * so the parser goes on after an error.
 */
public class ErrorStorer implements ErrorHandler {

	private static final String CURRENT_NODE = "http://apache.org/xml/properties/dom/current-element-node";

	private DOMParser parser;
	private Hashtable errorNodes = new Hashtable();

	public ErrorStorer(DOMParser parser) {
		this.parser = parser;
	}

	public Hashtable getErrorNodes() {
		return errorNodes;
	}

	public void resetErrors() {
		errorNodes.clear();
	}

	public void warning(SAXParseException ex) {
		store(ex);
	}

	public void error(SAXParseException ex) {
		store(ex);
	}

	public void fatalError(SAXParseException ex) {
		store(ex);
	}

	/**
	 * The first error of a node is kept. Before the root element, errors go under the document.
	 */
	private void store(SAXParseException ex) {
		Node node = null;
		try {
			node = (Node) parser.getProperty(CURRENT_NODE);
		} catch (Exception e) {
		}
		if (node == null) {
			node = parser.getDocument();
		}
		if (node != null && !errorNodes.containsKey(node)) {
			errorNodes.put(node, new ParseError(ex.getMessage()));
		}
	}
}
