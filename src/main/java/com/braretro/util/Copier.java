/*
 * Copies all data from an input to an output, as bytes between streams or as characters between a
 * BufferedReader and a PrintWriter, in chunks of at most BUFFERSIZE. Every method returns RET_OK
 * (0) on success and RET_ERROR (-1) when any exception is caught, and it prints the stack trace
 * instead of throwing. The two-argument forms always flush and close. The four-argument forms let
 * the caller choose whether to flush and whether to close. A fifth form writes one string as a
 * line.
 */
package com.braretro.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class Copier implements GeisaDefines {
	private static String CLASSNAME = "Copier";

	public static int copy(final InputStream in,final OutputStream out) {
		Logger log = Logger.getLogger("com.braretro.oms.util.Copier");

	  	try {
	  		int len =0;
	  		int offset=0;
		  	byte[] buf = new byte[BUFFERSIZE];
			log.debug("Starting...");
			// read reports how many units it actually filled, up to 16384. Only that many are
			// written, so a short last chunk, such as 7232 bytes of a 40000-byte stream, does not
			// carry stale bytes from the buffer.
			while((len=in.read(buf))!=-1) {
				log.debug(CLASSNAME+".copy: WHIL offset="+offset + " len="+len+" buf.length()="+buf.length);
				offset+=len;
				out.write(buf,0,len);
			}
			log.debug(CLASSNAME+".copy: "+offset+" bytes copied successfully.");
			// Both streams are closed here, so callers cannot reuse them afterwards. If an
			// exception is thrown, these close calls are skipped.
			out.flush();
			out.close();
			in.close();
			log.debug("Finished Successfully. Exiting...");
			return RET_OK;
      
		} catch (Exception e) {
			log.debug("Exception...");
			e.printStackTrace();
			log.debug("(!) ERROR: Finished with errors. Exiting...");
			return RET_ERROR;
		}
	}

	/**
	 * Same loop as above, but the caller chooses whether to flush, and close shuts both the output
	 * and the input.
	 */
	public static int copy(final InputStream in,final OutputStream out,boolean flush,boolean close) {
		Logger log = Logger.getLogger("com.braretro.util.Copier");

	  	try {
	  		int len =0;
	  		int offset=0;
		  	byte[] buf = new byte[BUFFERSIZE];
			log.debug("Starting...");
			while((len=in.read(buf))!=-1) {
				log.debug(CLASSNAME+".copy: WHIL offset="+offset + " len="+len+" buf.length()="+buf.length);
				offset+=len;
				out.write(buf,0,len);
			}
			log.debug(CLASSNAME+".copy: "+offset+" bytes copied successfully.");
			if (flush)
				out.flush();
			if (close)
				out.close();
			if (close)
				in.close();
			log.debug("Finished Successfully. Exiting...");
			return RET_OK;
      
		} catch (Exception e) {
			log.debug("Exception...");
			e.printStackTrace();
			log.debug("(!) ERROR: Finished with errors. Exiting...");
			return RET_ERROR;
		}
	}

	public static int copy(final BufferedReader in,final PrintWriter out) {
		Logger log = Logger.getLogger("com.braretro.util.Copier");
	  	try {
	  		int len =0;
	  		int offset=0;
		  	char[] buf = new char[BUFFERSIZE];
			log.debug("Starting...");
			while((len=in.read(buf))!=-1) {
				log.debug(CLASSNAME+".copy: WHIL offset="+offset + " len="+len+" buf.length()="+buf.length);
				offset+=len;
				out.write(buf,0,len);
			}
			log.debug(CLASSNAME+".copy: "+offset+" bytes copied successfully.");
			out.flush();
			out.close();
			in.close();
			// PrintWriter does not throw on write errors; it only sets a flag. checkError turns
			// that flag into an IOException, so the catch returns RET_ERROR.
			if (out.checkError())
				throw new IOException("Write failed");
			log.debug("Finished Successfully. Exiting...");
			return RET_OK;
		} catch (Exception e) {
			log.debug("Exception...");
			e.printStackTrace();
			log.debug("(!) ERROR: Finished with errors. Exiting...");
			return RET_ERROR;
		}
	}

	public static int copy(final BufferedReader in,final PrintWriter out,boolean flush,boolean close) {
		Logger log = Logger.getLogger("com.braretro.util.Copier");
	  	try {
	  		int len =0;
	  		int offset=0;
		  	char[] buf = new char[BUFFERSIZE];
			log.debug("Starting...");
			while((len=in.read(buf))!=-1) {
				log.debug(CLASSNAME+".copy: WHIL offset="+offset + " len="+len+" buf.length()="+buf.length);
				offset+=len;
				out.write(buf,0,len);
			}
			log.debug(CLASSNAME+".copy: "+offset+" bytes copied successfully.");
			if (flush)
				out.flush();
			if (close)
				out.close();
			if (close)
				in.close();
			// The error flag is tested only when a flush or a close was requested.
			if ((flush || close) && out.checkError())
				throw new IOException("Write failed");
			log.debug("Finished Successfully. Exiting...");
			return RET_OK;
		} catch (Exception e) {
			log.debug("Exception...");
			e.printStackTrace();
			log.debug("(!) ERROR: Finished with errors. Exiting...");
			return RET_ERROR;
		}
	}

    public static int copy(final String text, final PrintWriter writer) {
		Logger log = Logger.getLogger("com.braretro.util.Copier");
	  	try {
			// Writes the text followed by a line separator, then flushes and closes the writer.
			writer.println(text);
			writer.flush();
			writer.close();
			if (writer.checkError())
				throw new IOException("Write failed");
			log.debug("Finished Successfully. Exiting...");
			return RET_OK;
		} catch (Exception e) {
			e.printStackTrace();
			log.debug("(!) ERROR: Finished with errors. Exiting...");
			return RET_ERROR;
		}
	}
}
