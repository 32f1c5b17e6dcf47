package com.braretro.util;

import com.braretro.util.cipher.Base64;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class BaseBean implements XMLBean {

	@Override
	public final String toXML() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		xmlSerialize(baos);
		try {
			return baos.toString("UTF-8");
		} catch (UnsupportedEncodingException uee) {
			return baos.toString();
		}

	}

	public byte[] toByteArray() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		xmlSerialize(baos);
		return baos.toByteArray();
	}

	@Override
	public XMLBean toBean(String xml) {

		return readObject(xml);
	}

	// base 64 implementations
	@Override
	public final String encode64() {

		return Base64.encodeObject(this, Base64.GZIP);
	}

	/**
	 * returns encoded64 (binary!!!)
	 * 
	 * @return the bin representation
	 */
	public final byte[] encode64bin() {

		return Base64.encodeObject64(this, Base64.GZIP);
	}

	/**
	 * reads XMLBean from base64 string
	 * 
	 * @param encodedObject
	 *            the base64 String
	 * @return the bean
	 */
	@Override
	public final XMLBean decode64(String encodedObject) {

		return (XMLBean) Base64.decodeToObject(encodedObject);
	}

	/**
	 * reads XMLBean from base64 String as byte[]
	 * 
	 * @param encodedObject
	 *            the base64 byte[]
	 * @return the bean
	 */

	public final XMLBean decode64bin(byte[] encodedObject) {

		return (XMLBean) Base64.decodeToObject(encodedObject);
	}

	/**
	 * reads XMLBean from base64
	 * 
	 * @param encodedObject
	 *            the base64 String
	 * @return the bean
	 */
	public static final XMLBean readObject64(String encodedObject) {

		return (XMLBean) Base64.decodeToObject(encodedObject);
	}

	/**
	 * read Object from XML
	 */
	public static final XMLBean readObject(String xml) {

		if (xml == null) {
			return null;
		}
		ByteArrayInputStream bais;
		try {
			bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			bais = new ByteArrayInputStream(xml.getBytes());
		}
		XMLDecoder d = new XMLDecoder(bais);
		return (XMLBean) d.readObject();
	}

	@Override
	public void xmlSerialize(OutputStream os) {

		XMLEncoder e = new XMLEncoder(os);
		e.writeObject(this);
		e.close();
	}

	@Override
	public void export2csv(Writer w) throws IOException {

		// don't do anything here (can be overriden by inherited classes!!!)
	}

	public JSONObject toJSONObject() {
		return new JSONObject();
	}

	public String toJSON() {
		JSONObject obj = toJSONObject();
		return (obj==null ? null : JSONValue.toJSONString(obj));
	}

}
