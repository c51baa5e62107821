// Stand-in for com.google.firebase.storage.FileDownloadTask (firebase-storage is not served here):
// copies a file of the storage folder to the destination on a worker thread.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(File source, File destination) {
        // The copy thread runs to the end once started; the real FileDownloadTask can also be
        // paused or cancelled.
        new Thread(() -> {
            if (!source.isFile()) {
                fail(new StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
                return;
            }
            long total = source.length(), done = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(new TaskSnapshot(done, total));
                }
            } catch (IOException e) {
                fail(new StorageException(e.toString(), StorageException.ERROR_UNKNOWN));
                return;
            }
            succeed(new TaskSnapshot(done, total));
        }, "storage-stand-in").start();
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
