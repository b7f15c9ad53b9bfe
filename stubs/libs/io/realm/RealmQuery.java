// Stand-in for Realm (in-memory replacement): a query over one stored class with the conditions the app uses.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Offers only equalTo and in on Long values and lessThan on Date, all joined by AND. findAll
 * copies the current matches into a fixed list, whereas Realm returns live results that follow
 * later writes.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        store.field(clazz, fieldName);
        fields.add(fieldName);
        conditions.add(condition);
        return this;
    }

    private static boolean sameLong(Object value, Long expected) {
        return expected == null ? value == null : value instanceof Number && ((Number) value).longValue() == expected;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> sameLong(v, value));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, v -> {
            for (Long value : values) {
                if (sameLong(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v instanceof Date && ((Date) v).before(value));
    }

    private List<E> matching(boolean firstOnly) {
        List<E> result = new ArrayList<>();
        for (E object : store.table(clazz)) {
            boolean ok = true;
            for (int i = 0; ok && i < conditions.size(); i++) {
                ok = conditions.get(i).matches(store.read(object, fields.get(i)));
            }
            if (ok) {
                result.add(object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, matching(false));
    }

    public E findFirst() {
        List<E> found = matching(true);
        return found.isEmpty() ? null : found.get(0);
    }
}
