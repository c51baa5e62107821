// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served here).
// The app reads nothing from the result, so it has no members.
package com.google.firebase.auth;

public interface AuthResult {
}
