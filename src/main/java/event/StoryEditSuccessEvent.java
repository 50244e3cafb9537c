/*
 * Fieldless event type; posting it is the whole signal.
 */
package event;

public class StoryEditSuccessEvent {
}
