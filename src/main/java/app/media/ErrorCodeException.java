/*
 * IOException that carries a numeric error code, such as 6001, next to its cause.
 */
package app.media;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
   public final int errorCode;

   public ErrorCodeException(int errorCode, Exception cause) {
      super(cause);

      this.errorCode = errorCode;
   }
}
