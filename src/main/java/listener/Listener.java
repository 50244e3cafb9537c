package listener;

/** Marker for listener objects (DefaultListener). */
public interface Listener {
}
