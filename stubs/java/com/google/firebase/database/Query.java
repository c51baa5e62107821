// Stand-in for com.google.firebase.database.Query (firebase-database is not served here): a path
// into the in-memory tree of FirebaseDatabase, optionally ordered by one child of its children.
package com.google.firebase.database;

import java.util.List;
import java.util.Objects;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderBy;

    Query(FirebaseDatabase database, List<String> path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child);
    }

    /** Fires with the current data, then after each change of it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy);
    }
}
