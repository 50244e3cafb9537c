/*
 * Event type with no fields; receivers react to its arrival alone.
 */
package event;

public class ResetBeautyEvent {
}
