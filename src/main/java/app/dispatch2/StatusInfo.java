/*
 * Immutable value holding an integer status code, a payload and a message, each fixed at
 * construction.
 */
package app.dispatch2;

public final class StatusInfo {
   public final int code;
   public final StatusPayload payload;
   public final String message;

   public StatusInfo(int code, StatusPayload payload, String message) {
      this.code = code;
      this.payload = payload;
      this.message = message;
   }
}
