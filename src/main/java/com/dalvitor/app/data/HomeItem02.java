package com.dalvitor.app.data;

/**
 * Row type of HomeAdapter02; no caller reads a member of it.
 */
public class HomeItem02 {
}
