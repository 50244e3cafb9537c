/*
 * Fieldless event type; receivers react to its arrival alone.
 */
package event;

public class CallHangupEvent {
}
