/*
 * Builds the servlet URL from a host:port read from the mimc.server system property, falling back
 * to a built-in default.
 */
package com.selmeria.mimc.shsy.config;

public class Config {
	 public static String SP_NAME ="/SHRMYY/RmyyJsonServlet";
	 public static String IP =System.getProperty("mimc.server", "203.0.113.10:8080");
	 
	 public static String URL="http://"+Config.IP+Config.SP_NAME;
	
}
