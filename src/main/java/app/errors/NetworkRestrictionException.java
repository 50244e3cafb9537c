package app.errors;

/** A task refused because the current network type is not one it may use. */
public class NetworkRestrictionException extends Exception {

  public NetworkRestrictionException(String message) {
    super(message);
  }
}
