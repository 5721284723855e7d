/*
 * Declares the Room database that holds the app's local tables. Fourteen entity classes are
 * registered, and Room generates the implementation behind each abstract DAO getter. Dates and
 * timestamps pass through two type converters on their way into and out of SQLite. The schema is
 * at version 1, and no schema file is exported.
 */
package be.jaltetec.kraken.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import be.jaltetec.kraken.objects.DateConverter
import be.jaltetec.kraken.objects.TimestampConverter
import be.jaltetec.kraken.objects.addresses.Address
import be.jaltetec.kraken.objects.addresses.AddressDao
import be.jaltetec.kraken.objects.attachments.Attachment
import be.jaltetec.kraken.objects.attachments.AttachmentsDao
import be.jaltetec.kraken.objects.attachments.EntityAttachment
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.clients.ClientDao
import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.configurations.ConfigurationDao
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentDao
import be.jaltetec.kraken.objects.installations.Installation
import be.jaltetec.kraken.objects.installations.InstallationDao
import be.jaltetec.kraken.objects.installations.InstallationInfo
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.locations.LocationDao
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.objects.logins.LoginDao
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.GroupsDao
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.PartsDao
import be.jaltetec.kraken.objects.parts.Price
import be.jaltetec.kraken.objects.parts.PriceDao
import be.jaltetec.kraken.objects.sketches.SketchDao
import be.jaltetec.kraken.objects.suppliers.Supplier
import be.jaltetec.kraken.objects.suppliers.SupplierDao

/**
 * Any change to this entity list or to entity fields needs a higher version, and opening an older
 * database file then needs a migration supplied where the database is built.
 */
@Database(
    entities = [Login::class, Address::class, Part::class, Group::class, Location::class, Price::class,
        Supplier::class, Installation::class, InstallationInfo::class, Configuration::class,
        Attachment::class, EntityAttachment::class, Document::class, Client::class],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database, so date and timestamp fields in
 * any table are stored through them.
 */
@TypeConverters(TimestampConverter::class, DateConverter::class)
abstract class KrakenRoomDatabase : RoomDatabase() {
    /**
     * Room implements each of these getters, and the returned DAOs run their queries against this
     * database instance.
     */
    abstract fun loginDao(): LoginDao
    abstract fun addressDao(): AddressDao
    abstract fun partsDao(): PartsDao
    abstract fun groupsDao(): GroupsDao
    abstract fun locationDao(): LocationDao
    abstract fun priceDao(): PriceDao
    abstract fun supplierDao(): SupplierDao
    abstract fun installationDao(): InstallationDao
    abstract fun configurationDao(): ConfigurationDao
    abstract fun attachmentDao(): AttachmentsDao
    abstract fun documentDao(): DocumentDao
    abstract fun clientDao(): ClientDao
    abstract fun sketchDao(): SketchDao

    companion object {
        /**
         * Holds raw SQL that adds a nullable integer amount column to stock_lines, and JvmStatic
         * makes it a static field for Java subclasses.
         */
        @JvmStatic
        protected val STOCK_LINE_AMOUNT = "ALTER TABLE stock_lines ADD amount INTEGER"
    }
}
