/*
 * Holds the same public string fields as ticktostart, each starting empty.
 */
package com.prisanex.adnetwork;

public class ticktostart_2 {
	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
}
