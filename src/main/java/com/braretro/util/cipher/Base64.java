/*
 * Turns a Serializable object into Base64 text by Java serialization, gzipping first when the GZIP
 * bit is set in options, and reads such text back. Decoding needs no options because it spots gzip
 * data by its header. Encoding prints a failure and returns null, and decoding returns null
 * without printing.
 */
package com.braretro.util.cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Serialized objects as Base64 text and back.
 */
public class Base64 {

    /** Compress the serialized object before encoding it. */
    public static final int GZIP = 2;

    public static String encodeObject(Serializable serializableObject, int options) {
        byte[] encoded = encodeObject64(serializableObject, options);
        // A null from encodeObject64 passes through as null; Base64 output is ASCII only, so
        // US_ASCII maps each byte to one character.
        return (encoded == null) ? null : new String(encoded, StandardCharsets.US_ASCII);
    }

    /**
     * Same as encodeObject, the Base64 text as bytes.
     */
    public static byte[] encodeObject64(Serializable serializableObject, int options) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Only the GZIP bit is tested: options 3 compresses, while options 1 or 0 writes the
            // plain serialized bytes.
            OutputStream out = ((options & GZIP) != 0) ? new GZIPOutputStream(baos) : baos;
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(serializableObject);
            // Closing the object stream also closes the gzip stream, which writes its trailer, so
            // baos holds complete data before it is encoded.
            oos.close();
            return java.util.Base64.getEncoder().encode(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object decodeToObject(String encodedObject) {
        // A null string throws NullPointerException here, outside the catch of the byte overload.
        return decodeToObject(encodedObject.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Gzip data is known by its header. Null when the text is not an encoded object.
     */
    public static Object decodeToObject(byte[] encodedObject) {
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(encodedObject);
            InputStream in = new ByteArrayInputStream(bytes);
            // The two bytes 0x1f 0x8b open every gzip stream; a plain serialization stream starts
            // with 0xACED instead, so it is read directly.
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                in = new GZIPInputStream(in);
            }
            ObjectInputStream ois = new ObjectInputStream(in);
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            return null;
        }
    }
}
