/*
 * Values whose names the server side writes as transType in its replies.
 */
package com.dj.tools.utils;

public enum DJ_TransType {
	CREATE_USER, CREATE_ORDER
}
