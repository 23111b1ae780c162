/*
 * Holds one CameraController reference in an immutable property.
 */
package app.cylatia.cache

import camera.edit.CameraController

class RecorderHolder(val recorder: CameraController)
