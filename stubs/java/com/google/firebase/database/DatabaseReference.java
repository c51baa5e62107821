// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served here).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /** path may hold several levels separated by "/". */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, FirebaseDatabase.split(this.path, path));
    }

    /** Replaces the data here (null deletes it) and notifies the listeners whose data changed. */
    public Task<Void> setValue(Object value) {
        database.set(path, value);
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }
}
