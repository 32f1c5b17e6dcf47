package com.braretro.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.Writer;

/**
 * A bean that can be written as XML, as base64 text and as CSV.
 */
public interface XMLBean extends Serializable {

	public String toXML();

	public XMLBean toBean(String xml);

	public String encode64();

	public XMLBean decode64(String encodedObject);

	public void xmlSerialize(OutputStream os);

	public void export2csv(Writer w) throws IOException;
}
