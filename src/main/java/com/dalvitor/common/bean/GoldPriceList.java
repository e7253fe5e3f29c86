package com.dalvitor.common.bean;

/**
 * Response type that ApiService names; no caller reads a member of it.
 */
public class GoldPriceList {
}
