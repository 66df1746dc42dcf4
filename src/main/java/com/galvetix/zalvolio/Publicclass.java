/*
 * Keeps two static integers that stay shared across the whole app.
 */
package com.galvetix.zalvolio;

public class Publicclass {
	public static int pos=0;
	public static int Currentpos = 0;
}
