// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: a built query over one Box's current rows.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private boolean closed;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public T findFirst() {
        if (closed) {
            throw new IllegalStateException("This query is closed");
        }
        return box.internalFindFirst(conditions);
    }

    public void close() {
        closed = true;
    }
}
