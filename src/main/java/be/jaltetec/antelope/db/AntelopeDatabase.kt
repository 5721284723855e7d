package be.jaltetec.antelope.db

import android.content.Context
import androidx.room.Room
import be.jaltetec.kraken.db.KrakenRoomDatabase

abstract class AntelopeDatabase : KrakenRoomDatabase() {

  companion object {
    // Singleton prevents multiple instances of database opening at the
    // same time.
    @Volatile
    private var INSTANCE: AntelopeDatabase? = null

    fun getDatabase(context: Context): AntelopeDatabase {
      // if the INSTANCE is not null, then return it,
      // if it is, then create the database
      if (INSTANCE == null) {
        synchronized(AntelopeDatabase::class.java) {
          // Checked again under the lock so two callers that both saw null build only one
          // database.
          if (INSTANCE == null) {
            // The application context keeps the singleton from holding on to a shorter-lived
            // context. On a schema change with no migration, existing data is dropped.
            INSTANCE = Room.databaseBuilder(
              context.applicationContext,
              AntelopeDatabase::class.java,
              "antelope_db"
            ).fallbackToDestructiveMigration().build()
          }
        }
      }
      return INSTANCE!!
    }
  }
}
