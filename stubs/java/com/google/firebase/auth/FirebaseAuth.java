// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not served here: an
// anonymous sign-in makes a local user id, kept for the rest of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** null until someone signs in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Keeps the signed-in user, if any; otherwise makes one with a new id. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        result.setResult(new AuthResult() {
        });
        return result.getTask();
    }
}
