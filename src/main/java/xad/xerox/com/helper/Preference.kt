package xad.xerox.com.helper

/**
 * Keys read through their name: preference keys and the intent extras of the converting broadcast.
 */
enum class Preference {
    TOKEN,
    REFRESH_TOKEN,
    FILE_ID,
    CONVERTING_DOCUMENT_ACTION
}
