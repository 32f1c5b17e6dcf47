/*
 * Loads classes by checking its own cache first, then the parent loader, and finally by reading
 * the .class file found on the system class path and defining it in this loader. Classes defined
 * here are cached by name in a hashtable, and updateClassData defines new bytecode and overwrites
 * that name's cache entry. All resource lookups go straight to the parent. The first instance
 * constructed becomes the static singleton, and main starts another program's main method through
 * a new instance.
 */
package com.braretro.system;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class OMSClassLoader extends ClassLoader {

	static OMSClassLoader	singleton;

	Logger					logger;

	private Hashtable<String, Class>	classes	= new Hashtable<>();

	private OMSClassLoader() {

		this(OMSClassLoader.class.getClassLoader());
	}

	public OMSClassLoader(ClassLoader cl) {

		super(cl);
		if (singleton == null)
			singleton = this;

		logger = Logger.getLogger(getClass());
	}

	@Override
	public Class<?> loadClass(String name) throws ClassNotFoundException {

		// Skips the usual parent-first delegation, so a class already cached here is returned
		// before the parent is asked.
		return findClass(name);
	}

	@Override
	public Class<?> findClass(String className) throws ClassNotFoundException {

		Class result = null;

		// first look in the classes cache
		try {
			result = classes.get(className);
			if (result != null) {
				logger.debug("Found in cache... " + className);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// try parent classloader
		try {
			// Any exception from the parent is swallowed so that the file-based fallback below
			// still runs.
			result = getParent().loadClass(className);
			if (result != null)
				return result;
		} catch (Exception e) {
		}

		// and last look as a resource
		Exception cause = null;
		try {
			String name = className.replace('.', File.separatorChar) + ".class";
			// getSystemResource returns null for a missing class, and new File(URI) accepts only
			// file: URIs, so a class inside a jar fails here; either failure is caught below and
			// becomes the cause.
			String classPath = new File(ClassLoader.getSystemResource(name).toURI()).getPath();

			byte[] classByte = readFile(classPath);
			// A null protection domain gives the class the default domain.
			result = defineClass(className, classByte, 0, classByte.length, null);
			classes.put(className, result);

			logger.debug("Found as resource... " + className);

			return result;

		} catch (Exception e) {
			cause = e;
		}

		// Reached only when the cache, the parent and the file lookup all fail; the file-lookup
		// exception is kept as the cause.
		throw new ClassNotFoundException(className, cause);
	}

	// Gets a resource from the parent
	@Override
	public URL getResource(String name) {

		return getParent().getResource(name);
	}

	// Gets a resource "stream" from the parent
	@Override
	public InputStream getResourceAsStream(String name) {

		return getParent().getResourceAsStream(name);
	}

	/**
	 * returns Class as byte array
	 * 
	 * @param className
	 * @return byte array containing class
	 */
	public byte[] getBytecode(String className) {

		if (className == null)
			return null;

		try {
			String s = className.replace('.', '/') + ".class";
			// The slash-separated name is tried first because resource names use '/'; the
			// platform-separator form is only a second attempt.
			URL u = getResource(s);
			if (u == null) {
				// try again to find resource
				s = className.replace('.', File.separatorChar) + ".class";
				u = getResource(s);
			}

			if (u == null) {
				// not found at all!
				logger.debug("Resource not found... " + className);
				return null;
			}
			// Opens the stream under whichever name matched the URL lookup above.
			InputStream is = getResourceAsStream(s);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int count;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((count = is.read(b)) != -1) {
				baos.write(b, 0, count);
			}

			byte[] ret = baos.toByteArray();
			logger.debug("Returning class bytes for... " + className);

			return ret;
		} catch (Exception e) {
			Logger.getLogger(getClass()).error(
					"Class not found:" + className + " (Exception: " + e.getLocalizedMessage() + ")");
		}

		return null;
	}

	protected Class updateClassData(String className, byte classByte[]) {

		try {
			// Expects a name this loader has not defined yet, because defineClass throws
			// LinkageError otherwise, and an Error is not caught by this block.
			Class result = defineClass(className, classByte, 0, classByte.length, null);
			classes.put(className, result);
			Logger.getLogger(getClass()).debug("Updating class: " + className);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// read file
	private byte[] readFile(String name) throws IOException {

		File f = new File(name);
		// The file length is cast to int, and readFully must then fill exactly that many bytes or
		// it throws.
		int size = (int) f.length();
		byte buff[] = new byte[size];
		FileInputStream fis = new FileInputStream(f);
		DataInputStream dis = new DataInputStream(fis);
		dis.readFully(buff);
		dis.close();
		return buff;
	}

	public static OMSClassLoader getSingleton() {

		// Created lazily only if no constructor has already set the singleton, with this class's
		// own loader as the parent.
		if (singleton == null)
			singleton = new OMSClassLoader();

		return singleton;
	}

	/**
	 * Loads the class named by the first argument through this loader and
	 * invokes its main method with the remaining arguments.
	 */
	public static void main(String[] args) throws Exception {

		String progClass = args[0];
		// args[0] is required, and the rest is passed on; for example "App a b" gives progArgs
		// {"a","b"}.
		String[] progArgs = new String[args.length - 1];
		System.arraycopy(args, 1, progArgs, 0, progArgs.length);
		OMSClassLoader ccl = new OMSClassLoader();
		// Code that asks the thread for its context loader then gets this loader.
		Thread.currentThread().setContextClassLoader(ccl);
		Class<?> clas = ccl.loadClass(progClass);
		Class<?>[] mainArgType = new Class[] { new String[0].getClass() };
		Method main = clas.getMethod("main", mainArgType);
		Object[] argsArray = { progArgs };
		// The receiver is ignored for a static method, and progArgs is wrapped in argsArray so it
		// arrives as the single String[] argument instead of being spread out.
		main.invoke(main, argsArray);
	}
}
