/*
 * Forwards each color int it receives to the panel as the new pen color.
 */
package paint.editor

class PaintColorListener(val controller: PaintController): (Int) -> Unit {
    override fun invoke(p1: Int) {
        controller.panel.setPaintColor(p1)
    }
}
