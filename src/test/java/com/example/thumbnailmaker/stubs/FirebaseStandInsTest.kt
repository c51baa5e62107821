/*
 * Checks the in-process FirebaseDatabase and FirebaseStorage classes that the app's code runs
 * against in tests. It covers when value listeners fire, how snapshots map onto classes, how
 * orderByChild sorts, and how a storage download copies a local file. Database events are posted
 * to the main looper, so each test writes data, registers a Recorder, then idles the looper before
 * asserting. All tests share one database instance, so each test uses its own path under test/.
 */
package com.example.thumbnailmaker.stubs

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.example.thumbnailmaker.waitFor

/** The rules of the Firebase stand-ins (stubs/java) that the app's LiveData and downloads rest on. */
@RunWith(RobolectricTestRunner::class)
class FirebaseStandInsTest {
    /**
     * Every property has a default, so Kotlin also generates the no-argument constructor that
     * mapping fields by name needs; count is Long because whole numbers come back as Long.
     */
    data class Category(
        val name: String = "",
        val count: Long = 0,
        var index: Int = -1,
        val trans: Map<String, String> = HashMap(),
        val isGamingCategory: Boolean = false,
    )

    /**
     * Keeps each delivered snapshot in order, so a test can check both how many events arrived and
     * what each one held; cancellations are ignored.
     */
    private class Recorder : ValueEventListener {
        val values = mutableListOf<DataSnapshot>()
        override fun onDataChange(snapshot: DataSnapshot) {
            values.add(snapshot)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val db = FirebaseDatabase.getInstance()
    /**
     * Runs every task due on the main looper, which is where listener events are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listenerGetsCurrentDataThenEachChange() {
        val ref = db.getReference("test/listen")
        // The data exists before the listener is added, so the first event carries it.
        ref.child("a").setValue(1)
        val recorder = Recorder()
        ref.addValueEventListener(recorder)
        assertEquals(0, recorder.values.size) // delivered on the main looper, not inside the call
        idle()
        // Whole numbers are read back as Long: the 1 written here arrives as 1L.
        assertEquals(mapOf("a" to 1L), recorder.values.single().value)

        // A write to a child path counts as a change of the parent and produces one event carrying
        // the merged map.
        db.getReference("test/listen/b").setValue("x")
        db.getReference("test/other").setValue(true) // elsewhere: no event
        ref.child("a").setValue(1) // unchanged: no event
        idle()
        // Exactly two events: the initial one and the one for b.
        assertEquals(listOf(mapOf("a" to 1L), mapOf("a" to 1L, "b" to "x")), recorder.values.map { it.value })
    }

    @Test
    fun removedListenerGetsNothingMore() {
        val ref = db.getReference("test/remove")
        val recorder = Recorder()
        ref.addValueEventListener(recorder)
        idle()
        // Removed after its first event, so the setValue below must not reach it.
        ref.removeEventListener(recorder)
        ref.setValue("changed")
        val late = Recorder()
        ref.addValueEventListener(late)
        ref.removeEventListener(late) // removed before its first event ran
        idle()
        // Only the initial event from before the removal.
        assertEquals(1, recorder.values.size)
        assertEquals(0, late.values.size)
    }

    @Test
    fun getValueFillsFieldsByName() {
        val ref = db.reference.child("test/map")
        // unknown matches no property and is ignored; isGamingCategory is absent and keeps its
        // default false.
        ref.setValue(mapOf("name" to "Gaming", "count" to 6, "index" to 2, "trans" to mapOf("ar" to "x"), "unknown" to 1))
        val recorder = Recorder()
        ref.addValueEventListener(recorder)
        idle()
        val snapshot = recorder.values.single()
        // The stored 6 fills the Long count and the stored 2 fills the Int index.
        assertEquals(Category("Gaming", 6L, 2, mapOf("ar" to "x")), snapshot.getValue(Category::class.java))
        assertEquals(6L, snapshot.child("count").value)
        assertNull(snapshot.child("missing").value)
        // A missing child gives null rather than an object filled with defaults.
        assertNull(snapshot.child("missing").getValue(Category::class.java))
    }

    @Test
    fun orderByChildSortsChildrenByThatChild() {
        // d has no index child.
        db.getReference("test/order").setValue(
            mapOf("c" to mapOf("index" to 1), "a" to mapOf("index" to 2), "b" to mapOf("index" to 0), "d" to mapOf("x" to 1))
        )
        val ordered = Recorder()
        val plain = Recorder()
        db.getReference("test").child("order").orderByChild("index").addValueEventListener(ordered)
        db.getReference("test/order").addValueEventListener(plain)
        idle()
        // Children without the ordering child come first, then ascending index: d (none), b 0, c
        // 1, a 2.
        assertEquals(listOf("d", "b", "c", "a"), ordered.values.single().children.map { it.key })
        // Without a query, children come in key order whatever order they were written in.
        assertEquals(listOf("a", "b", "c", "d"), plain.values.single().children.map { it.key })
    }

    @Test
    fun storageCopiesTheFileWithProgressAndFailsOnAMissingOne() {
        val folder = Files.createTempDirectory("storage").toFile()
        // The storage class reads files from the folder named by the stubs.storage system
        // property; it is cleared in finally so other tests do not inherit it.
        System.setProperty("stubs.storage", folder.path)
        try {
            // 40 000 bytes, large enough that the check below expects more than one progress
            // report.
            val bytes = ByteArray(40_000) { it.toByte() }
            File(folder, "Fonts").mkdirs()
            File(folder, "Fonts/Anton.zip").writeBytes(bytes)
            val target = File.createTempFile("download", ".zip")
            val progress = mutableListOf<Long>()
            var done = false
            // Progress is recorded as a whole percentage by integer division, e.g. 20 000 of 40
            // 000 bytes gives 50.
            FirebaseStorage.getInstance().getReference("Fonts").child("Anton.zip").getFile(target)
                .addOnSuccessListener { done = true }
                .addOnProgressListener { progress.add(100 * it.bytesTransferred / it.totalByteCount) }
            waitFor("the download", tick = 0) { done }
            assertArrayEquals(bytes, target.readBytes())
            // The last report covers the whole file.
            assertEquals(100L, progress.last())
            assertTrue(progress.size > 1)

            var failure: Exception? = null
            // Same target file, but no Missing.zip exists in the folder.
            FirebaseStorage.getInstance().getReference("Fonts/Missing.zip").getFile(target)
                .addOnSuccessListener { done = false }
                .addOnFailureListener { failure = it }
            waitFor("the failure", tick = 0) { failure != null }
            assertEquals(StorageException.ERROR_OBJECT_NOT_FOUND, (failure as StorageException).errorCode)
            // done is still true, so the success listener of the failed download never ran.
            assertTrue(done)
        } finally {
            System.clearProperty("stubs.storage")
        }
    }
}
