// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served here.
// The tree is JSON held in memory, read once from the file named by the system property
// stubs.database (default ../stubs/firebase/database.json, else stubs/firebase/database.json).
// Writes change the memory copy only. Listener callbacks arrive on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    /** Firebase's key order: keys that are 32-bit integers first, by value; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    /** Never changed in place: a write copies the maps along its path, so snapshots stay as taken. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /**
     * A missing or malformed data file makes this throw DatabaseException, which real Firebase,
     * reading no local file, never does here.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String setting = System.getProperty("stubs.database");
            File file = new File(setting != null ? setting : "../stubs/firebase/database.json");
            if (setting == null && !file.exists()) file = new File("stubs/firebase/database.json");
            try {
                instance = new FirebaseDatabase(normalize(new JSONTokener(new String(Files.readAllBytes(file.toPath()), "UTF-8")).nextValue()));
            } catch (Exception e) {
                throw new DatabaseException("Can't read the database file " + file.getAbsolutePath() + ": " + e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String part : path.split("/")) if (!part.isEmpty()) out.add(part);
        return out;
    }

    synchronized Object get(List<String> path) {
        return walk(root, path);
    }

    static Object walk(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    void set(List<String> path, Object value) {
        Object stored = normalize(value);
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Registration r : registrations) before.add(walk(root, r.query.path));
            root = with(root, path, 0, stored);
            for (int i = 0; i < registrations.size(); i++) {
                Registration r = registrations.get(i);
                if (!Objects.equals(before.get(i), walk(root, r.query.path))) events.add(event(r));
            }
        }
        for (Runnable e : events) new Handler(Looper.getMainLooper()).post(e);
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll(cast(node));
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        Runnable first;
        synchronized (this) {
            registrations.add(r);
            first = event(r);
        }
        new Handler(Looper.getMainLooper()).post(first);
    }

    synchronized void removeListener(Query query, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.query.sameAs(query)) it.remove();
        }
    }

    /** The data as it is now, delivered later unless the listener has been removed by then. */
    private Runnable event(Registration r) {
        List<String> path = r.query.path;
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), walk(root, path), r.query.orderBy);
        return () -> {
            synchronized (this) {
                if (!registrations.contains(r)) return;
            }
            r.listener.onDataChange(snapshot);
        };
    }

    /** JSON or app values to the stored form: sorted maps without nulls or empty maps, Long for whole numbers. */
    static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
            value = map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(((JSONArray) value).opt(i));
            value = list;
        }
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof List) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            value = map;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Float || value instanceof Double || value instanceof BigDecimal) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String || value instanceof Boolean) return value;
        // This stub refuses custom classes, whereas real Firebase serializes an object's public
        // fields and getters into a map.
        throw new DatabaseException("The database stand-in stores no " + value.getClass().getName());
    }

    static Integer asInt(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
