/*
 * Holds one exit-list entry read from a feed item; every field starts as an empty string.
 */
package com.prisanex.adnetwork;

public class helptodevloper {
	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
	public String description = "";
}
