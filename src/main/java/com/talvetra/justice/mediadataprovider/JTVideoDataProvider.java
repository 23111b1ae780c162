/*
 * Extends JTMediaDataProvider and only redeclares mediaType as abstract.
 */
package com.talvetra.justice.mediadataprovider;

/**
 * 视频数据提供类
 */
public abstract interface JTVideoDataProvider extends JTMediaDataProvider {
  @Override
  public abstract JTMediaType mediaType();
}
