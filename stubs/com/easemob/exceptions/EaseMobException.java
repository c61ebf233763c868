package com.easemob.exceptions;

/**
 * Stand-in for the Easemob chat SDK 2.x checked exception (com.easemob.exceptions.EaseMobException).
 */
public class EaseMobException extends Exception {
	private static final long serialVersionUID = 1L;

	public EaseMobException(String message) {
		super(message);
	}
}
