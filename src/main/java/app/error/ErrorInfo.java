package app.error;

/**
 * An error code with its description; ServiceException takes its message from getError().
 */
public class ErrorInfo {

	private int code;
	private String description;

	public ErrorInfo(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getError() {
		return description;
	}

}
