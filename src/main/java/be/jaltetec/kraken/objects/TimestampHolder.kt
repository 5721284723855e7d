package be.jaltetec.kraken.objects

import com.google.gson.annotations.SerializedName

/**
 * Concrete timestamp holder for db storage.
 */
abstract class TimestampHolder : Timestamp() {

    /**
     * Timestamp for this object
     */
    @SerializedName("Timestamp") open var timestamp: Timestamp? = null
        /**
         * Default getter that will automagically create a timestamp instance when it
         * doesn't exist yet.
         */
        get() {
            // Reading never yields null; the first read creates and keeps an empty Timestamp.
            if(field == null) field = Timestamp()
            return field
        }

    /**
     * Copies the values of this instance to the public timestamp object.
     */
    fun exportTimestamp() {
        var timestamp = Timestamp()

        // Each date is assigned after its name, because the name setters stamp the current time
        // and would otherwise replace the copied dates.
        timestamp.creationName = this.creationName
        timestamp.creationDate = this.creationDate

        timestamp.modificationName = this.modificationName
        timestamp.modificationDate = this.modificationDate

        this.timestamp = timestamp
    }

    /**
     * Default importer to copy the values from the public timestamp object to the instance.
     */
    fun importTimestamp() {
        // The getter never returns null, so importing before any export or assignment sets all
        // four fields to null.
        this.creationName = this.timestamp?.creationName
        this.creationDate = this.timestamp?.creationDate

        this.modificationName = this.timestamp?.modificationName
        this.modificationDate = this.timestamp?.modificationDate
    }
}
