/*
 * Empty serializable type whose instances RecorderManager keeps in its history list.
 */
package app.data.marker;

import java.io.Serializable;

public class Marker implements Serializable {

}
