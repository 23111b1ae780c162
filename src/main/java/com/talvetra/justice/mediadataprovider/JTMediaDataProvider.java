package com.talvetra.justice.mediadataprovider;

import android.graphics.Bitmap;

/**
 * Frames handed to Justice.predict: the media type and the frames by index.
 */
public interface JTMediaDataProvider {
  JTMediaType mediaType();

  int getImageFramesCount();

  Bitmap getImageFrameAtIndex(int index);
}
