/*
 * Empty class with no state, so only its type tells anything.
 */
package yk;

public class RematchEvent {
}
