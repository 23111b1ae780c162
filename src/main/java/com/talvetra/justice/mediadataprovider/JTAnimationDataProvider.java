/*
 * Extends JTMediaDataProvider and only redeclares mediaType, adding nothing else.
 */
package com.talvetra.justice.mediadataprovider;

public interface JTAnimationDataProvider extends JTMediaDataProvider {
  @Override
  JTMediaType mediaType();
}
