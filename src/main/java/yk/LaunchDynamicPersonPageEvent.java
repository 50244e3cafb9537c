/*
 * Declares no members; an instance conveys nothing beyond its class.
 */
package yk;

public class LaunchDynamicPersonPageEvent {
}
