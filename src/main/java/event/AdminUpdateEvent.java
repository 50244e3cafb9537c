/*
 * Event type with no fields; posting it is the whole signal.
 */
package event;

public class AdminUpdateEvent {
}
