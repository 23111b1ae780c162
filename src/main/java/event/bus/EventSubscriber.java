/*
 * Declares no members, so implementing it only marks a type.
 */
package event.bus;

public interface EventSubscriber {

}
