// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: one property of an entity: its id in the model, Java type and field name.
package io.objectbox;

public class Property<ENTITY> {

    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
    }
}
