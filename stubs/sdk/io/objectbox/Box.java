// Stand-in for objectbox-java (3.x API), whose store is native (libobjectbox-jni) and can't load in a JVM on both
// x86 and Arm: the entities of one class, kept as rows of property values by id. put goes through the generated
// Cursor; reads build a new entity from a row by setting its fields by name, as the native store does.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Box<T> {

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Box<?>> BY_HANDLE = new HashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final long handle = HANDLES.incrementAndGet();
    /** Rows by id; each maps a property id to its value. Guarded by store. */
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private Map<Integer, Object> pending;
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        synchronized (BY_HANDLE) {
            BY_HANDLE.put(handle, this);
        }
    }

    static Box<?> forHandle(long handle) {
        synchronized (BY_HANDLE) {
            return BY_HANDLE.get(handle);
        }
    }

    public long put(T entity) {
        synchronized (store) {
            return info.getCursorFactory().createCursor(new Transaction(), handle, store).put(entity);
        }
    }

    public boolean remove(T entity) {
        synchronized (store) {
            return rows.remove(info.getIdGetter().getId(entity)) != null;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For Query: the entity with the lowest id whose row meets all conditions, or null. */
    public T internalFindFirst(List<Predicate<Map<Integer, Object>>> conditions) {
        synchronized (store) {
            for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
                if (conditions.stream().allMatch(c -> c.test(row.getValue()))) {
                    return read(row.getKey(), row.getValue());
                }
            }
            return null;
        }
    }

    /** One collect call of a put: FIRST starts the row, COMPLETE stores it under key (a new id when 0). */
    long collect(long key, int flags, int[] ids, Object[] values) {
        if ((flags & Cursor.PUT_FLAG_FIRST) != 0) {
            pending = new HashMap<>();
        }
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0) {
                pending.put(ids[i], values[i]);
            }
        }
        if ((flags & Cursor.PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        long id = key != 0 ? key : lastId + 1;
        lastId = Math.max(lastId, id);
        rows.put(id, pending);
        pending = null;
        return id;
    }

    private T read(long id, Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = property.isId ? (Object) id : row.get(property.id);
                // a property the put left out keeps the value the constructor gave it
                if (value == null) {
                    continue;
                }
                Field field = field(info.getEntityClass(), property.name);
                field.setAccessible(true);
                field.set(entity, convert(value, property.type));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + info.getEntityName() + " " + id, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return number.longValue();
    }
}
