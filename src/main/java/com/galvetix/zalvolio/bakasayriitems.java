/*
 * Holds one mutable text value with a plain getter and setter.
 */
package com.galvetix.zalvolio;

public class bakasayriitems {
	String textname;

	public String getTextname() {
		return textname;
	}

	public void setTextname(String textname) {
		this.textname = textname;
	}

}
