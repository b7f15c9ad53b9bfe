// Stand-in for Realm (in-memory replacement): describes a change of an observed collection; the callers read none of its details.
package io.realm;

public interface OrderedCollectionChangeSet {
}
