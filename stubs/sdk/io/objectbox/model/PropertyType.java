// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: the property types the generated model uses.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Long = 6;
    public static final short String = 9;
}
