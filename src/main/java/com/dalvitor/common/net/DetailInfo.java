package com.dalvitor.common.net;

/**
 * Response type that ApiService names; no caller reads a member of it.
 */
public class DetailInfo {
}
