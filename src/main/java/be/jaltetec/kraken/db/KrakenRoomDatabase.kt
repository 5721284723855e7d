package be.jaltetec.kraken.db

import androidx.room.RoomDatabase

import be.jaltetec.kraken.objects.addresses.AddressDao
import be.jaltetec.kraken.objects.attachments.AttachmentsDao
import be.jaltetec.kraken.objects.clients.ClientDao
import be.jaltetec.kraken.objects.configurations.ConfigurationDao
import be.jaltetec.kraken.objects.documents.DocumentDao
import be.jaltetec.kraken.objects.installations.InstallationDao
import be.jaltetec.kraken.objects.locations.LocationDao
import be.jaltetec.kraken.objects.logins.LoginDao
import be.jaltetec.kraken.objects.parts.GroupsDao
import be.jaltetec.kraken.objects.parts.PartsDao
import be.jaltetec.kraken.objects.parts.PriceDao
import be.jaltetec.kraken.objects.sketches.SketchDao
import be.jaltetec.kraken.objects.suppliers.SupplierDao

/**
 * Room supplies the concrete subclass at build time and implements every abstract DAO accessor
 * below.
 */
abstract class KrakenRoomDatabase : RoomDatabase() {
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
        @JvmStatic
        protected val STOCK_LINE_AMOUNT = "ALTER TABLE stock_lines ADD amount INTEGER"
    }
}
