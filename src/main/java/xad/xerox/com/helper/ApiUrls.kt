package xad.xerox.com.helper

/**
 * Base URLs of the identity and storage APIs. The system properties xerox.identity.url and
 * xerox.storage.url point them at another backend, such as a local one for runs and tests.
 */
object ApiUrls {
    val identity: String
        get() = System.getProperty("xerox.identity.url", "https://identity.service.example/")

    val storage: String
        get() = System.getProperty("xerox.storage.url", "https://storage-api.example/")
}
