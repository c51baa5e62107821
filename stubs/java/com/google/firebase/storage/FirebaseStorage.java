// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), not served here. Files come
// from a folder: system property stubs.storage (default ../stubs/firebase/storage, else
// stubs/firebase/storage).
package com.google.firebase.storage;

import java.io.File;
import java.util.ArrayList;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(new ArrayList<>(), path);
    }

    static File folder() {
        String setting = System.getProperty("stubs.storage");
        File folder = new File(setting != null ? setting : "../stubs/firebase/storage");
        return setting == null && !folder.isDirectory() ? new File("stubs/firebase/storage") : folder;
    }
}
