/*
 * Declares no fields or methods; only the type itself exists.
 */
package events;

public class VideoManager {
}
