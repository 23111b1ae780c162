// Stand-in for the maker's camera recorder SDK (media.event, not served by any registry): the recorder's event callback.
package media.event;

public interface EventCallback {
}
