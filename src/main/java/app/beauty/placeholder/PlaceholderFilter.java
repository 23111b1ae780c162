/*
 * Implements StateListener without adding any members of its own.
 */
package app.beauty.placeholder;

import app.media.api.StateListener;

public final class PlaceholderFilter implements StateListener {

}
