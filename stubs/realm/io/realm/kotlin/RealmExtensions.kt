// Part of a stand-in for the Realm Java SDK (in-memory, for JVM runs): its Kotlin extensions.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject

/** Adds a new row of a class without a primary key. */
inline fun <reified T : RealmObject> Realm.createObject(): T = this.createObject(T::class.java)

/** Adds a new row with the given primary key; a key already in use throws. */
inline fun <reified T : RealmObject> Realm.createObject(primaryKeyValue: Any?): T =
    this.createObject(T::class.java, primaryKeyValue)
