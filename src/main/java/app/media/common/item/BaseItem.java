package app.media.common.item;

/**
 * An entry of a media option list: its label and whether it is selected.
 */
public abstract class BaseItem {

    public abstract String getLabel();

    public abstract boolean isSelected();
}
