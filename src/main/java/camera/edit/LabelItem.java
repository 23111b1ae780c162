/*
 * List item that shows a fixed text label and always reports itself as not selected.
 */
package camera.edit;

import app.media.common.item.BaseItem;

public final class LabelItem extends BaseItem {
    public final String text;

    public LabelItem(String label) {
        this.text = label;
    }

    @Override
    public final String getLabel() {
        return text;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }
}
