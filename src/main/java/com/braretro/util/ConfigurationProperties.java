package com.braretro.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
  *
  * Properties-like class, but we can control its content at any moment (as opposed to Properties)
  *
  */
public class ConfigurationProperties implements Serializable,Cloneable {
	/**
	 * Stored values by key; a key present here always has a non-null value, because put() removes
	 * instead of storing null.
	 */
	private HashMap properties; // Stores the properties
	private TreeSet markedProperties; // Marked property names; keys() lists them even when they have no value
	/**
	 * Values are copied into a new map, but marks are not, so the new object starts with no marked
	 * names.
	 */
	public ConfigurationProperties(ConfigurationProperties props) {
		properties = new HashMap(props.properties);
		markedProperties = new TreeSet();
	}
	
	public ConfigurationProperties() {
		properties = new HashMap();
		markedProperties = new TreeSet();
	}

	/**
	 * A null value removes the key, so get() returning null always means the key is absent.
	 */
	public void put(String key,Object value) {
		if (value==null)
			properties.remove(key);
		else
			properties.put(key,value);
	}
	
	public Object get(String key) {
		return properties.get(key);
	}
	
	/**
	  *	Returns defaultValue if key is not found
	  */
	public Object get(String key,Object defaultValue) {
		Object o = properties.get(key);
		if (o==null)
			return defaultValue;
		return o;
	}

	/**
	 * Sorted snapshot of value keys plus marked names. A name that is in both appears once, and a
	 * marked name with no value is still listed.
	 */
	public Iterator keys() {
		TreeSet list = new TreeSet();
		list.addAll(properties.keySet());
		list.addAll(markedProperties);
		return list.iterator();
	}

	/**
	 * Only values are removed; marks stay, so keys() keeps listing marked names.
	 */
	public void clear() {
		properties.clear();
	}

	public boolean containsKey(String key) {
		return properties.containsKey(key);
	}

	/**
	 * Both collections are copied so later puts and marks on either object stay separate; the
	 * stored values themselves are shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		ConfigurationProperties p = (ConfigurationProperties)super.clone();
		p.properties = (HashMap)properties.clone();
		p.markedProperties = (TreeSet)markedProperties.clone();
		return p;
	}

	public void setMarked(String property,boolean marked) {
		if ( marked )
			markedProperties.add(property);
		else
			markedProperties.remove(property);
	}

	public boolean isMarked(String property) {
		return markedProperties.contains(property);
	}

	public boolean containsMarkedProperties() {
		return ! markedProperties.isEmpty();
	}
}
