/*
 * Stores a user's profile read from JSON, keyed in Realm by subId, together with a list of
 * documents and a balance.
 */
package xad.xerox.com.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User : RealmObject() {
    /**
     * Must be unique among stored User objects; it starts as an empty string, not null.
     */
    @PrimaryKey
    @SerializedName("sub")
    @Expose
    var subId: String? = ""
    /**
     * User's name.
     */
    @SerializedName("name")
    @Expose
    var name: String? = ""

    /**
     * User's email address
     */
    @SerializedName("email")
    @Expose
    var email: String? = ""


    var documents: RealmList<Document>? = null

    var balance: Long? = 0
}
