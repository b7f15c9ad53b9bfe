// Stand-in for Realm (in-memory replacement; Realm's native library cannot load here): one store of objects per configuration name, with transactions, queries and change notification.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final String TAG = "Realm";
    /**
     * Stores live only in memory for the life of the process and are keyed by configuration name
     * alone; unlike Realm, nothing is saved to a file, and this class reads only the name and
     * initial data of a configuration.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (!initialized) {
            initialized = true;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized void checkInit() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            checkInit();
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        boolean created = false;
        synchronized (Realm.class) {
            store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store();
                STORES.put(configuration.name, store);
                created = true;
            }
        }
        // Each call builds a new instance, whereas Realm returns a cached, reference-counted
        // instance per thread and configuration.
        Realm realm = new Realm(store);
        if (created && configuration.initialData != null) {
            realm.runTransaction(configuration.initialData);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        store.checkWrite();
        for (Field field : store.fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                throw new IllegalArgumentException("'" + clazz.getSimpleName()
                        + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
            }
        }
        try {
            return store.copyIn(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /**
     * Runs the transaction later on this thread's looper, on its own Realm of the same store, then
     * notifies listeners. A transaction that throws is rolled back and its error logged.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction need a Looper thread.");
        }
        final Store target = store;
        // Realm runs an async transaction on a background thread; here it runs later on the
        // calling thread's own looper, so that thread is busy while it runs.
        new Handler(looper).post(() -> {
            Realm bgRealm = new Realm(target);
            try {
                bgRealm.runTransaction(transaction);
            } catch (RuntimeException e) {
                Log.e(TAG, "Async transaction failed", e);
            } finally {
                bgRealm.closed = true;
            }
        });
    }

    private void runTransaction(Transaction transaction) {
        store.begin();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            store.cancel();
            throw e;
        }
        store.commit();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // This only flags this instance; unlike Realm, there is no reference count and no check of
        // the thread that closes it.
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Objects of one configuration, by class in insertion order, plus every list owned by a stored object. */
    static final class Store {

        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        private final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
        private List<RealmList<?>> lists = new ArrayList<>();
        private boolean inTransaction;
        private Map<Class<?>, List<RealmObject>> tablesBefore;
        private Map<RealmList<?>, List<?>> listsBefore;

        synchronized void checkWrite() {
            if (!inTransaction) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        synchronized void begin() {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            inTransaction = true;
            tablesBefore = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            listsBefore = new IdentityHashMap<>();
            for (RealmList<?> list : lists) {
                listsBefore.put(list, new ArrayList<>(list.items));
            }
        }

        void commit() {
            List<RealmList<?>> observed;
            synchronized (this) {
                inTransaction = false;
                tablesBefore = null;
                listsBefore = null;
                observed = new ArrayList<>(lists);
            }
            for (RealmList<?> list : observed) {
                list.notifyIfChanged();
            }
        }

        /** Restores which objects are stored and what every list holds; field values set on objects stay as they are. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        synchronized void cancel() {
            // Unlike a Realm rollback, which also reverts changed field values, only table and
            // list membership is restored here.
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.realmStore = null;
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.realmStore = this;
                }
            }
            for (RealmList<?> list : lists) {
                list.store = null;
            }
            lists = new ArrayList<>(listsBefore.keySet());
            for (Map.Entry<RealmList<?>, List<?>> e : listsBefore.entrySet()) {
                RealmList list = e.getKey();
                list.store = this;
                list.items.clear();
                list.items.addAll(e.getValue());
            }
            inTransaction = false;
            tablesBefore = null;
            listsBefore = null;
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> List<E> table(Class<E> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        }

        synchronized List<Field> fields(Class<?> clazz) {
            List<Field> fields = fieldCache.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                fieldCache.put(clazz, fields);
            }
            return fields;
        }

        Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }

        Object read(RealmObject object, String fieldName) {
            return get(field(object.getClass(), fieldName), object);
        }

        private static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Stores an unmanaged object (with the objects it links to) and returns the stored one: an
         * object whose primary key is already stored updates that object instead.
         */
        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> E copyIn(E object) {
            if (object.realmStore == this) {
                return object;
            }
            if (object.realmStore != null) {
                throw new IllegalArgumentException("Objects which belong to another Realm cannot be copied into this Realm.");
            }
            checkWrite();
            List<Field> fields = fields(object.getClass());
            E target = object;
            for (Field field : fields) {
                Object value = get(field, object);
                if (value == null && field.isAnnotationPresent(Required.class)) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
                }
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    for (RealmObject stored : table(object.getClass())) {
                        Object key = get(field, stored);
                        if (key == null ? value == null : key.equals(value)) {
                            target = (E) stored;
                            break;
                        }
                    }
                }
            }
            if (target == object) {
                // Unlike Realm's copyToRealm, which returns a managed copy and leaves the argument
                // unmanaged, the passed object itself becomes the stored object.
                tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
                object.realmStore = this;
            }
            for (Field field : fields) {
                Object value = get(field, object);
                if (field.getType() == RealmList.class) {
                    set(field, target, managedList(target, (RealmList<Object>) get(field, target), (RealmList<Object>) value));
                } else if (value instanceof RealmObject) {
                    set(field, target, copyIn((RealmObject) value));
                } else if (target != object) {
                    set(field, target, value);
                }
            }
            return target;
        }

        private RealmList<Object> managedList(RealmObject owner, RealmList<Object> current, RealmList<Object> source) {
            List<Object> content = source == null ? new ArrayList<>() : new ArrayList<>(source.items);
            RealmList<Object> list = current;
            if (list == null || list.store != this || list.owner != owner) {
                list = source != null && source.store == null ? source : new RealmList<>();
                list.store = this;
                list.owner = owner;
                lists.add(list);
            }
            list.items.clear();
            for (Object item : content) {
                list.items.add(item instanceof RealmObject ? copyIn((RealmObject) item) : item);
            }
            return list;
        }

        synchronized void delete(RealmObject object) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.removeIf(o -> o == object);
            }
            for (RealmList<?> list : lists) {
                list.items.removeIf(o -> o == object);
            }
            for (RealmList<?> list : lists) {
                if (list.owner == object) {
                    list.store = null;
                }
            }
            lists.removeIf(list -> list.owner == object);
            object.realmStore = null;
        }
    }
}
