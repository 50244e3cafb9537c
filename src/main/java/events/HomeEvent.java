/*
 * Event type with no fields; receivers react to its arrival alone.
 */
package events;

public class HomeEvent {
}
