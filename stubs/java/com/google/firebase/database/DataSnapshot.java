// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served here):
// an unchanging view of one node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object data;
    private final String orderBy;

    DataSnapshot(String key, Object data, String orderBy) {
        this.key = key;
        this.data = data;
        this.orderBy = orderBy;
    }

    public String getKey() {
        return key;
    }

    /** path may hold several levels separated by "/"; a missing child has the value null. */
    public DataSnapshot child(String path) {
        List<String> parts = FirebaseDatabase.split(new ArrayList<>(), path);
        return new DataSnapshot(parts.get(parts.size() - 1), FirebaseDatabase.walk(data, parts), null);
    }

    /** In key order, or by the value of child orderBy when the query set one (ties in key order). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (data instanceof Map) {
            for (Map.Entry<String, Object> e : FirebaseDatabase.cast(data).entrySet())
                children.add(new DataSnapshot(e.getKey(), e.getValue(), null));
        }
        if (orderBy != null) {
            List<String> by = FirebaseDatabase.split(new ArrayList<>(), orderBy);
            children.sort((a, b) -> compare(FirebaseDatabase.walk(a.data, by), FirebaseDatabase.walk(b.data, by)));
        }
        return children;
    }

    /** Firebase's value order: missing, false, true, numbers, strings, objects. */
    private static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** String, Boolean, Long, Double, a Map for an object, a List for an array-like object, or null. */
    public Object getValue() {
        return plain(data);
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = FirebaseDatabase.cast(node);
        // Firebase's rule: all keys integers, and more than half of 0..max present.
        int max = -1;
        for (String k : map.keySet()) {
            Integer i = FirebaseDatabase.asInt(k);
            max = i == null || i < 0 || max == -2 ? -2 : Math.max(max, i);
        }
        if (max >= 0 && map.size() * 2 > max + 1) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    /** The data mapped onto type: fields are filled by name (unknown keys are skipped); null when there is no data. */
    public <T> T getValue(Class<T> type) {
        @SuppressWarnings("unchecked") T value = (T) convert(data, type);
        return value;
    }

    /**
     * Numbers convert only to long and int here, and a List target is not handled, so both reach
     * the exception; real Firebase also maps numbers to double and float and arrays to List<T>.
     */
    private static Object convert(Object node, Type type) {
        if (node == null) return null;
        Class<?> c = raw(type);
        if (c == Object.class) return plain(node);
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? node instanceof String : node instanceof Boolean) return node;
        } else if (node instanceof Number) {
            Number n = (Number) node;
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Integer.class || c == int.class) return n.intValue();
        } else if (Map.class.isAssignableFrom(c) && node instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> e : FirebaseDatabase.cast(node).entrySet())
                map.put(e.getKey(), convert(e.getValue(), typeArg(type, 1)));
            return map;
        } else if (node instanceof Map && !c.isPrimitive() && !c.isInterface()) {
            return fill(c, FirebaseDatabase.cast(node));
        }
        throw new DatabaseException("Can't convert a value of type " + node.getClass().getName() + " to " + c.getName());
    }

    /**
     * This stub sets any non-static field by name, private ones included, and calls no setters;
     * real Firebase maps through public fields and setters instead.
     */
    private static Object fill(Class<?> c, Map<String, Object> map) {
        Object target;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            target = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor");
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Field field = field(c, e.getKey());
            if (field == null || e.getValue() == null) continue;
            try {
                field.setAccessible(true);
                field.set(target, convert(e.getValue(), field.getGenericType()));
            } catch (IllegalAccessException ex) {
                throw new DatabaseException(ex.toString());
            }
        }
        return target;
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : type instanceof Class ? (Class<?>) type : Object.class;
    }

    private static Type typeArg(Type type, int i) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : Object.class;
    }
}
