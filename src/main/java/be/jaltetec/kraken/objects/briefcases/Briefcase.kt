/*
 * Models a briefcase record for JSON exchange through Gson names and for list display, holding
 * attachments, documents, client, status and device details. The flat lastStatus and
 * lastStatusDate pair is the working status. exportStatus copies that pair into the nested status
 * object, and importStatus copies it back. Call exportStatus before the object is sent and
 * importStatus after it is received.
 */
package be.jaltetec.kraken.objects.briefcases

import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.utils.rv.DisplayItem
import be.jaltetec.kraken.objects.Confirmation
import be.jaltetec.kraken.objects.Status
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.attachments.Attachment
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.ro.ReturnObject
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

open class Briefcase : TimestampHolder(), DisplayItem {
    @SerializedName("Evidences")
    var attachments: List<Attachment>? = null

    @SerializedName("Client")
    var client: Client? = null

    @SerializedName("Completed")
    var completed: Date? = null

    @SerializedName("Confirm")
    var confirm: Confirmation? = null

    @SerializedName("Date")
    var date: Date? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Display")
    open var display: Display? = null

    @SerializedName("Documents")
    var documents: List<Document>? = null

    @SerializedName("Identifier")
    var identifier: String? = null

    @SerializedName("Nr")
    var number: Int = 0

    @SerializedName("PlanningNr")
    var planningNumber: Int = 0

    @SerializedName("Return")
    open var returnBriefcase: ReturnObject? = null

    @SerializedName("Status")
    var status: Status? = null

    /**
     * Assigning a value first stamps lastStatusDate with the current time. A new briefcase starts
     * at CREATED_MOBILE.
     */
    @SerializedName("Ls")
    var lastStatus: Int = CREATED_MOBILE
        set(value) {
            lastStatusDate = Date()
            field = value
        }

    @SerializedName("Dtls")
    var lastStatusDate: Date? = Date()

    /**
     * A constant tag with no SerializedName, so Gson writes it under its property name.
     */
    val fileType: String = "Briefcase"

    @SerializedName("DeviceInformation")
    var deviceInformation: DeviceInformation = DeviceInformation()

    fun exportStatus() {
        this.status = Status(lastStatus, lastStatusDate)
    }

    fun importStatus() {
        // Setting lastStatus here stamps the current time, so the next line must follow it to
        // replace that stamp with the imported date, which may be null. A missing status yields 0.
        this.lastStatus = this.status?.lastStatus ?: 0
        this.lastStatusDate = this.status?.lastStatusDate
    }

    @SerializedName("NumberOfEvidences ")
    fun getAttachmentAmount(): Int {
        // Counts only attachments whose content passes isNotNullOrBlank. A null list gives 0.
        return attachments?.count{
            it.content.isNotNullOrBlank()
        } ?: 0
    }

    override fun getDisplayType(): Int = 0


    /**
     * Defaults are filled at construction. The language is the default locale's language code,
     * lowercased under English rules.
     */
    inner class DeviceInformation(
        @SerializedName("ClientId")
        var clientId: String? = null,
        @SerializedName("VersionName")
        val versionName: String = "x",
        @SerializedName("VersionCode")
        val versionCode: Int = 69,
        @SerializedName("Language")
        val language: String = Locale.getDefault().language.toLowerCase(Locale.ENGLISH),
        @SerializedName("QueueNumber")
        var queueAmount: Int = 0
    )

    companion object {
        const val CREATED_WEB = 6000
        const val CREATED_MOBILE = 6001
    }
}
