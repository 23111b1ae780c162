/*
 * Enumerates media kinds, each carrying a fixed integer code from 0 to 4.
 */
package com.talvetra.justice.mediadataprovider;

public enum JTMediaType {
  DEFAULT(0),
  IMAGE(1),
  ANIMATION(2),
  AUDIO(3),
  VIDEO(4);

  public final int value;

  private JTMediaType(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
