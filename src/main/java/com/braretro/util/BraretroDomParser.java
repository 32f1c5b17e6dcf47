/*
 * Parses XML from a string or a URI into a W3C DOM Document, using one Xerces parser per instance
 * with an ErrorStorer as its error handler. parseXML and parseURI store their input in the xml and
 * systemId fields and then call parse. parse clears the stored errors, parses, logs what the
 * ErrorStorer gathered and returns the document, or null if an exception escapes. The parser
 * features are set once, in the constructor, and apply to every later parse.
 */
package com.braretro.util;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class BraretroDomParser implements GeisaDefines {

	private Document doc;
	private Logger log;

	private DOMParserSaveEncoding parser = new DOMParserSaveEncoding();
	private ErrorStorer errorStorer;
	
	private String xml, systemId;
	private final static String CLASSNAME = "myParser";

	public BraretroDomParser() {
		log = Logger.getLogger(getClass());
		errorStorer = new ErrorStorer(parser);
	  	parser.setErrorHandler(errorStorer);
		// features are set only once, at object creation
		setFeatures(parser,log);
	}

	/**
	* @return the DOM Parser of this object
	*/
	public DOMParser getParser() {
	   return parser;
	}

	/**
	* @return the errorStorer instance associated with this parser
	*/
	public ErrorStorer getErrorStorer() {
		return errorStorer;
	}
	
	/** Getter for property systemId.
	 * @return Value of property systemId.
	 *
	 */
	public String getSystemId() {
	  return systemId;
	}

	public Document parseXML(String xml) {
       // systemId is left as it is, so getSystemId keeps returning the last URI passed to
       // parseURI.
       this.xml = xml;
       return parse();
	}

	public Document parseURI(String uri) {
       systemId = uri;
       // xml must be cleared because parse prefers a non-null string over the URI; without this,
       // an earlier parseXML input would be parsed again.
       xml = null;
       return parse();
	}

	private Document parse() {
		try {
			// clear errors
			errorStorer.resetErrors();

			// parse the XML string if there is one, otherwise the URI
			if (xml!=null) {
				  StringReader sr = new StringReader(xml);
				  InputSource iSrc = new InputSource(sr);
				  parser.parse(iSrc);
			} else if (systemId!=null) {
				  parser.parse(systemId);
			}
			
			// If both xml and systemId are null, nothing is parsed and the parser's current
			// document is returned unchanged.
			doc = parser.getDocument();

			// print errors
			printErrors(errorStorer,log);

			return doc;
		}
		catch(Exception e){
			e.printStackTrace();
			log.debug("Returning null due to Exception ");
			log.debug("Exception: \n"+e);
			return null;
		}
	}

	private static void setFeatures(DOMParser parser,Logger log) {
		try {
			parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			// Tells Xerces to keep parsing after a fatal error instead of stopping there.
			parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
			parser.setFeature("http://apache.org/xml/features/allow-java-encodings",	true); // accept Java encoding names
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			log.debug("Parser Features:");
			for(int f=0;f<parser.getFeaturesRecognized().length;f++)
				log.debug("\t\t"+parser.getFeaturesRecognized()[f]);
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}

	private static void printErrors(ErrorStorer errorStorer,Logger log) {
		if ( errorStorer != null && errorStorer.getErrorNodes()!=null && errorStorer.getErrorNodes().size() > 0 ){
	  		log.debug("Printing Parse Errors\n" + getErrorsString(errorStorer));
	  	}else{
	  		log.debug("No Parse Errors " );
	  	}
	}

	public static String getErrorsString(ErrorStorer errorStorer) {
		
		// Stays empty when there is no storer or it holds no errors.
		String errorsString="";
		
		if ( errorStorer != null && errorStorer.getErrorNodes()!=null && errorStorer.getErrorNodes().size() > 0 ){

			Hashtable errors=errorStorer.getErrorNodes();
  			Enumeration keys = errors.keys();

  			while(keys.hasMoreElements()) {
  				Node node=(Node)keys.nextElement();
  				// Entries are joined with no separator, in the Hashtable's unspecified order; for
  				// example, two errors give NODE=a, ERROR=xNODE=b, ERROR=y. Each stored value must
  				// be a ParseError, or the cast throws.
  				errorsString += "NODE="+node.getNodeName()+ ", ERROR="+((ParseError)errors.get(node)).getMsg();
  			}
  		}
		return errorsString;
	}	

	public String getErrorsString() {
		return getErrorsString(errorStorer);
	}
}
