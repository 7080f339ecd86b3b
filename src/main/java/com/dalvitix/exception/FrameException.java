/*
 * Checked exception holding two messages: getMessage returns the caller's text, and getRawMessage
 * returns the message stored in the superclass.
 */
package com.dalvitix.exception;

public class FrameException extends Exception {
	private static final long serialVersionUID = 2198127058323488871L;
	private String msg;

	public FrameException() {
		super();
	}

	public FrameException(String message) {
		super(message);
		this.msg = message;
	}

	/**
	 * The superclass gets the wrapped exception's message, so getRawMessage returns that text; e
	 * must be non-null.
	 */
	public FrameException(Exception e, String message) {
		super(e.getMessage());
		this.msg = message;
	}

	public String getRawMessage() {
		return super.getMessage();
	}

	@Override
	public String getMessage() {
		return msg;
	}
}
