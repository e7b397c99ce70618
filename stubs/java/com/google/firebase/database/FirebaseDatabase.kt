// Stand-in for the Firebase Realtime Database (not served by any registry): a process-wide in-memory tree of values keyed by path.
package com.google.firebase.database

import java.util.TreeMap

class FirebaseDatabase private constructor() {
    /** Full normalised path -> value; a subtree is every key under "path/". */
    internal val store = TreeMap<String, Any?>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, DatabaseReference.normalise(path))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
