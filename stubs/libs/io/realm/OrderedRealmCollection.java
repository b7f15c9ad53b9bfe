// Stand-in for Realm (in-memory replacement; Realm's native library cannot load here): an ordered collection of Realm objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
