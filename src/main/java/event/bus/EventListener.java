/*
 * Receives an event code and arguments from the loop that EventDispatcher.dispatch runs.
 */
package event.bus;

public interface EventListener {
    void onEvent(int event, Object... args);
}
