/*
 * Base URLs for the network clients, held as public static strings that any code can reassign.
 */
package com.dalvitor.app.net;

public class Constant {
    public static String mockUrl = "http://mock-api.com";
    public static String PS_URL = "http://203.0.113.10/";
    public static String pptUrl = "https://www.51pptw.com/";
    public static String picUrl = "http://res.51pptw.com";
}
