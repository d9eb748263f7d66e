/*
 * Plain holder for an entry's id, app link and icon link, each starting empty.
 */
package com.prisanex.adnetwork;

public class horizontal {
	public String id = "";
	public String Applink = "";
	public String iconlink = "";
}
