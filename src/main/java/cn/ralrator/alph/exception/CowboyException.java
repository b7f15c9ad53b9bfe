/*
 * Checked exception with an integer code and a message. The one-argument constructor leaves code
 * at 0, and msgError holds the same string given to the superclass.
 */
package cn.ralrator.alph.exception;

public class CowboyException extends Exception {

	private int code;
	private String msgError;

	public CowboyException(String msgError) {
		super(msgError);
		this.msgError = msgError;
	}

	public CowboyException(int code, String msgError, Throwable cause) {
		super(msgError, cause);
		this.code = code;
		this.msgError = msgError;
	}

	public int getCode() {
		return code;
	}

	public String getMsgError() {
		return msgError;
	}
}
