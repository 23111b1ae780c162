// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
