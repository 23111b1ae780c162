package app.core.ui.widget.event.listener;

/**
 * Told the position of the list item that was tapped.
 */
public interface ItemClickCallback {
    void onItemClick(int position);
}
