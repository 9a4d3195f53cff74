package xad.xerox.com.models

/**
Used to keep track of which state the download/conversion process is in
 */
enum class DocumentState {
    // an error has occurred during the workflow
    FAILED,
    // is in the process of being converted to a different doc-type
    CONVERTING,
    // is in the process of being uploaded for conversion
    UPLOADING,
    // has been downloaded to the device
    DOWNLOADED,
    // exists on server but not yet downloaded to the device
    NOT_DOWNLOADED,
    // is in the process of being downloaded
    DOWNLOADING,
    // failed state while deleting the document
    FAILED_DELETING,
}
