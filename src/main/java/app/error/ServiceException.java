/*
 * Wraps an ErrorInfo in a checked exception, using its getError text as the message and keeping
 * the object for callers.
 */
package app.error;

public class ServiceException extends Exception {

	ErrorInfo error;

	public ServiceException(int code, String description) {
		// Every constructor ends in the two-argument one.
		this(new ErrorInfo(code, description));
	}

	public ServiceException(int code, String description, Exception e) {
		this(new ErrorInfo(code, description), e);
	}

	public ServiceException(ErrorInfo error) {
		this(error, null);
	}

	public ServiceException(ErrorInfo error, Exception e) {
		super(error.getError(), e);
		this.error = error;
	}

	public ErrorInfo getError() {
		return error;
	}

}
