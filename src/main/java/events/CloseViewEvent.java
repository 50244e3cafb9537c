/*
 * Carries no data; only the event type itself means anything.
 */
package events;

public class CloseViewEvent {
}
