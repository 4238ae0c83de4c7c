/*
 * A checked exception that carries a message and, optionally, an underlying cause.
 */
package com.beldalia.commodity.exception;

public class CommodityException extends Exception {
	public CommodityException(String message) {
		super(message);
	}

	public CommodityException(String message, Throwable cause) {
		super(message, cause);
	}
}
