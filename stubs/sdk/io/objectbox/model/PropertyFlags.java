// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: the property flag the generated model uses.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
}
