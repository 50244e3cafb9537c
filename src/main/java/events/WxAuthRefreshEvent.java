/*
 * Fieldless event type; posting it is the whole signal.
 */
package events;

public class WxAuthRefreshEvent {
}
