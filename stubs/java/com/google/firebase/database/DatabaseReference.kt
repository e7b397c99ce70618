// Stand-in for the Firebase Realtime Database (not served by any registry): a path in the in-memory tree that values are written to or removed from.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(private val db: FirebaseDatabase, val path: String) {

    fun child(path: String): DatabaseReference = DatabaseReference(db, normalise("${this.path}/$path"))

    /** Replaces the subtree at this path with the value; null removes the path. */
    fun setValue(value: Any?): Task<Void?> {
        synchronized(db.store) {
            removeSubtree()
            if (value != null) db.store[path] = value
        }
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void?> {
        synchronized(db.store) { removeSubtree() }
        return Tasks.forResult(null)
    }

    private fun removeSubtree() {
        if (path.isEmpty()) db.store.clear()
        else {
            db.store.remove(path)
            db.store.subMap("$path/", "$path/\uFFFF").clear()
        }
    }

    companion object {
        internal fun normalise(path: String) = path.split('/').filter { it.isNotEmpty() }.joinToString("/")
    }
}
