/*
 * Result options with integer codes 0, 1, 2 and 4, each nonzero code being a single bit.
 */
package com.talvetra.justice.result;

public enum JTResultOptions {
  Default(0), BusinessDetail(1), DebugBusinessDetail(2), FacesDetail(4);
  public final int value;

  private JTResultOptions(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
