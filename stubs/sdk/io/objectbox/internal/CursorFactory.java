// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: the factory the generated code hands each Box to write its entities.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
