/*
 * Carries no fields: an instance says nothing beyond its type.
 */
package app.event;

public class DynamicRefreshEvent {
}
