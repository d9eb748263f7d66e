/*
 * Plain holder of public string fields for a listed app, each starting empty.
 */
package com.prisanex.adnetwork;

public class ticktostart {

	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
}
