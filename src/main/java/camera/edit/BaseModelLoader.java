/*
 * Abstract base for model loaders. Each subclass implements every load step and release, and works
 * on the holder passed to the constructor.
 */
package camera.edit;

import app.core.download.ProcessListener;

/**
 * Loads the vision models into the recorder held by holder; release detaches it.
 */
public abstract class BaseModelLoader {

    public ModelHolder holder;

    public BaseModelLoader(ModelHolder holder) {
        this.holder = holder;
    }

    public abstract void loadOdModel();

    public abstract void loadHandGestureModel();

    public abstract void loadSegmentModel();

    public abstract void loadBodyLand();

    public abstract void loadFaceRigModel();

    /**
     * This is the only load step that takes a ProcessListener.
     */
    public abstract void loadFaModel(ProcessListener listener);

    public abstract void loadFaFdModels();

    public abstract void setCartoonType(int type);

    public abstract void release();
}
