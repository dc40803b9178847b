/*
 * Generic reply holding a status code, which is "-1" until it is assigned, and a typed payload.
 */
package com.brinevik.net;

import java.io.Serializable;

public final class ApiResponse<T> implements Serializable {
	public String code = "-1";
	public T data;
}
