/*
 * Upgrades the stored Realm schema one version at a time from oldVersion, mainly by reshaping the
 * Document class. Each block handles one version and increments the counter, so a database at
 * version 3 runs the blocks for 3 through 12 in order. Each later block can rely on fields created
 * by earlier ones. The blocks work on the untyped DynamicRealm schema: they add and remove fields,
 * and they copy values with transform. For version 9 they also create a Metadata class that
 * Document then links to.
 */
package xad.xerox.com.helper

import io.realm.DynamicRealm
import io.realm.FieldAttribute

class RealmMigration : io.realm.RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Local copy, so that each block can advance the version that the following checks compare
        // against.
        var version = oldVersion
        if (version == 1L) {
            // REQUIRED makes state non-nullable for both stored and new rows.
            realm.schema?.get("Document")?.addField("state", String::class.java, FieldAttribute.REQUIRED)
            version++
        }
        if (version == 2L) {
            realm.schema.get("Document")?.addField("path", String::class.java)
            version++
        }
        if (version == 3L) {
            // Every row gets its own numId, 1, 2, 3 and so on, so it can become the primary key in
            // the next step.
            var numId = 0L
            // numId is a required long, so every row needs a value, which the transform below
            // supplies.
            realm.schema.get("Document")?.addField("numId", Long::class.java, FieldAttribute.REQUIRED)
                    ?.transform { it.setLong("numId", ++numId) }
            version++
        }
        if (version == 4L) {
            // fileId is rebuilt under the same name by copying each row's value into newFileId,
            // dropping the old field and renaming the new one. numId, unique since the previous
            // block, then becomes the primary key.
            realm.schema.get("Document")?.addField("newFileId", String::class.java)?.transform {
                it.setString("newFileId", it.getString("fileId"))
            }
                    ?.removeField("fileId")?.renameField("newFileId", "fileId")?.addPrimaryKey("numId")
            version++
        }
        if (version == 5L) {
            realm.schema.get("Document")?.addField("downloadingWorkerId", String::class.java)
            version++
        }
        if (version == 6L) {
            realm.schema.get("Document")?.addField("uploadingWorkerId", String::class.java)
            version++
        }
        if (version == 7L) {
            // The old metadata field is dropped here, and the version 9 block reuses that name for
            // a link to the new Metadata class.
            realm.schema.get("Document")?.removeField("metadata")?.addField("uploaded", String::class.java)
                    ?.addField("converted", String::class.java)
            version++
        }
        if (version == 8L) {
            realm.schema.get("Document")?.addField("downloadedDate", String::class.java)
            version++
        }
        if (version == 9L) {
            // Int fields are added as primitive, non-null columns, so setNullable is needed to let
            // the three numeric fields hold null.
            realm.schema.create("Metadata")?.addField("galleryServerRoot", String::class.java)
                    ?.addField("developerId", String::class.java)
                    ?.addField("deviceId", String::class.java)
                    ?.addField("filename", String::class.java)
                    ?.addField("title", String::class.java)
                    ?.addField("mP3Filename", String::class.java)
                    ?.addField("downloadURL", String::class.java)
                    ?.addField("localizedLanguage", String::class.java)
                    ?.addField("mP3Language", String::class.java)
                    ?.addField("timeZoneOffsetMinutes", Int::class.java)
                    ?.addField("approvalStatus", Int::class.java)
                    ?.addField("numberOfCredits", Int::class.java)
                    ?.addField("appId", String::class.java)
                    ?.setNullable("numberOfCredits", true)
                    ?.setNullable("approvalStatus", true)
                    ?.setNullable("timeZoneOffsetMinutes", true)
            // Metadata has to exist before addRealmObjectField can link to it here. The converted
            // and uploaded fields added for version 7 are removed again, and the Boolean fields
            // are made nullable in the same way as the Metadata numbers.
            realm.schema.get("Document")
                    ?.addField("convertingWorkerId", String::class.java)
                    ?.addField("hadErrors", Boolean::class.java)
                    ?.addField("userId", String::class.java)
                    ?.addField("status", String::class.java)
                    ?.addField("timeSubmitted", String::class.java)
                    ?.addField("timeCompleted", String::class.java)
                    ?.addField("completed", Boolean::class.java)
                    ?.addField("successful", Boolean::class.java)
                    ?.addField("failed", Boolean::class.java)
                    ?.removeField("converted")
                    ?.removeField("uploaded")
                    ?.removeField("fileName")
                    ?.addRealmObjectField("metadata", realm.schema.get("Metadata"))
                    ?.setNullable("hadErrors", true)
                    ?.setNullable("completed", true)
                    ?.setNullable("successful", true)
                    ?.setNullable("failed", true)
            version++
        }
        if (version == 10L) {
            // balance is made nullable, like the numeric fields of version 9.
            realm.schema.get("User")
                    ?.addField("balance", Long::class.java)
                    ?.setNullable("balance", true)
            version++
        }
        if (version == 11L) {
            // type follows the same pattern: a primitive Int column that is then allowed to be
            // null.
            realm.schema.get("Document")
                    ?.addField("type", Int::class.java)
                    ?.setNullable("type", true)
            version++
        }
        if (version == 12L) {
            // Last block; expirationDate is added as a String, which Realm allows to be null
            // unless it is marked REQUIRED.
            realm.schema.get("Metadata")?.addField("expirationDate", String::class.java)
        }
    }
}
