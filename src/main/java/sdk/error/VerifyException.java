package sdk.error;

public final class VerifyException extends Exception {

  /**
   * Create a VerifyException from AuthErrorCode object.
   */
  public VerifyException(AuthErrorCode code) {
    super(code.message);
    this.code = code.code;
  }

  /**
   * Create a VerifyException.
   *
   * @param cause the cause.
   */
  public VerifyException(Throwable cause) {
    super(cause);
  }

  /**
   * Create a VerifyException from AuthErrorCode object with extra cause object.
   */
  public VerifyException(AuthErrorCode code, Throwable cause) {
    super(code.message, cause);
    this.code = code.code;
  }

  /**
   * Create a VerifyException.
   */
  public VerifyException(int code, String message) {
    super(message);
    this.code = code;
  }

  @Override
  public final String toString() {
    // Produces a JSON-like string; quotes inside the message are not escaped.
    return "{"
      + "\"code\": "
      + code
      + ", \"message\": "
      + "\""
      + getMessage()
      + "\""
      + "}";
  }

  /**
   * 错误码
   */
  public int code;

}
