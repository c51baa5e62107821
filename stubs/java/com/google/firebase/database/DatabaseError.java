// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served here).
// The in-memory database never cancels a listener and the app reads nothing from the error, so it is empty.
package com.google.firebase.database;

public class DatabaseError {
}
