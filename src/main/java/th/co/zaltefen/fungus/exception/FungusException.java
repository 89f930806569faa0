package th.co.zaltefen.fungus.exception;

import th.co.zaltefen.fungus.error.FungusErrorCode;

public class FungusException extends Exception {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -5705039101419780915L;

	/** The error code. */
	private FungusErrorCode errorCode;
	
	/** detail */
	private String detail;
	
	private String code;

	/**
	 * Instantiates a new fungus exception.
	 */
	public FungusException() {
	}

	/**
	 * Instantiates a new fungus exception.
	 *
	 * @param errorCode the error code
	 */
	public FungusException(FungusErrorCode errorCode) {
		// A null errorCode throws NullPointerException here.
		super(errorCode.getMessage());
		this.errorCode = errorCode;
	}

	/**
	 * Instantiates a new fungus exception.
	 *
	 * @param errorCode the error code
	 * @param detail the detail
	 */
	public FungusException(FungusErrorCode errorCode, String detail) {
		super(errorCode.getMessage());
		this.errorCode = errorCode;
		this.detail = detail;
	}
	
	/**
	 * Leaves errorCode and detail null; code is set only here.
	 */
	public FungusException(String code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * Gets the error code.
	 *
	 * @return the error code
	 */
	public FungusErrorCode getErrorCode() {
		// Only the no-arg and (code, message) constructors leave errorCode null, so callers get
		// ERROR_CODE_90099 rather than null.
		if(errorCode==null)
			return FungusErrorCode.ERROR_CODE_90099;
		return errorCode;
	}
	
	
	public String getCode() {
		return code;
	}
	
	/**
	 * Gets the detail.
	 *
	 * @return detail
	 */
	public String getDetail() {
		return detail;
	}

}
