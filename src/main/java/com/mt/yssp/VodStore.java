/*
 * Ten static lists of untyped values, one per kind of video field, that any code in the process
 * can fill and read. Nothing here keeps them the same length or their indexes in step; that is
 * left to the code that fills them.
 */
package com.mt.yssp;

import java.util.ArrayList;

// Static lists shared across the app's pages
public class VodStore {
	/**
	 * These lists are static, so their contents outlive any page until the process ends. ArrayList
	 * is unsynchronized, so callers on other threads must do their own locking.
	 */
	public static ArrayList<Object> vodNames = new ArrayList<Object>();
	/**
	 * Elements are typed Object, so readers cast each value to what the filling code stored.
	 */
	public static ArrayList<Object> vodPics = new ArrayList<Object>();
	public static ArrayList<Object> vodPlayUrls = new ArrayList<Object>();
	public static ArrayList<Object> vodExtras = new ArrayList<Object>();
	public static ArrayList<Object> vodIds = new ArrayList<Object>();
	public static ArrayList<Object> vodTypeNames = new ArrayList<Object>();
	public static ArrayList<Object> vodTimes = new ArrayList<Object>();
	public static ArrayList<Object> vodRemarks = new ArrayList<Object>();
	public static ArrayList<Object> vodClasses = new ArrayList<Object>();
	public static ArrayList<Object> vodBlurbs = new ArrayList<Object>();
}
