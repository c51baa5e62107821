// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served here).
package com.google.firebase.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {
    private final List<String> path;

    StorageReference(List<String> base, String path) {
        this.path = new ArrayList<>(base);
        for (String part : path.split("/")) if (!part.isEmpty()) this.path.add(part);
    }

    public StorageReference child(String path) {
        return new StorageReference(this.path, path);
    }

    /** Copies the stored file into destination on a worker thread; a missing file fails the task. */
    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(new File(FirebaseStorage.folder(), String.join("/", path)), destination);
    }
}
