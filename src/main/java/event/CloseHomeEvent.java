/*
 * Carries no data; only the event type itself means anything.
 */
package event;

public class CloseHomeEvent {
}
