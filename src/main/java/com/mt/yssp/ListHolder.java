package com.mt.yssp;

import java.util.ArrayList;

// Static lists shared across the app's pages
public class ListHolder {
	/**
	 * These lists are static, so their contents outlive any page until the process ends. ArrayList
	 * is unsynchronized, so callers on other threads must do their own locking.
	 */
	public static ArrayList<Object> sharedListA = new ArrayList<Object>();
	public static ArrayList<Object> sharedListB = new ArrayList<Object>();
	public static ArrayList<Object> sharedListC = new ArrayList<Object>();
	public static ArrayList<Object> sharedListD = new ArrayList<Object>();
	public static ArrayList<Object> sharedListE = new ArrayList<Object>();
	public static ArrayList<Object> sharedListF = new ArrayList<Object>();
	public static ArrayList<Object> sharedListG = new ArrayList<Object>();
	public static ArrayList<Object> sharedListH = new ArrayList<Object>();
	public static ArrayList<Object> sharedListI = new ArrayList<Object>();
	public static ArrayList<Object> sharedListJ = new ArrayList<Object>();
}
