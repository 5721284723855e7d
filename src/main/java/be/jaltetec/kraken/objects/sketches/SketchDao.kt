package be.jaltetec.kraken.objects.sketches

import androidx.room.Dao

/**
 * Sketches table of the kraken database; no query is called on it yet.
 */
@Dao
interface SketchDao
