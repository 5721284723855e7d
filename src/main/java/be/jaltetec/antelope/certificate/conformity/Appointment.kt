/*
 * Appointment is a Realm-persisted record of an installation's upcoming service dates, filled from
 * JSON by Gson through the Dutch keys in @SerializedName. Most fields are nullable RealmInstant
 * dates, with a few Int and Boolean settings. equals and hashCode look only at the schedule fields
 * and completed, so two stored records with different ids can still compare equal. toString hands
 * formatting to Realm's helper.
 */
package be.jaltetec.antelope.certificate.conformity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

open class Appointment : RealmObject {

    /**
     * Realm keeps the primary key unique among stored Appointment objects, and every new instance
     * starts at 0, so id has to be set before a second object is stored or it clashes with the
     * first.
     */
    @PrimaryKey
    var id: Long = 0

    @SerializedName("VolgendePeriodiekeControle")
    var nextPeriodicControl: RealmInstant? = null

    @SerializedName("VolgendeReinigingWarmtebron")
    var nextCleanHeatSource: RealmInstant? = null

    @SerializedName("VolgendeReinigingSchoorsteen")
    var nextCleanChimney: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleOvereenstemming")
    var nextPeriodicControlAgreed: RealmInstant? = null

    @SerializedName("TenLaatste")
    var latestPossible: RealmInstant? = null

    /**
     * Unlike the Int fields below, this one stays null rather than a number when the JSON lacks
     * the key.
     */
    @SerializedName("TerugInWerking")
    var backInOperation: Int? = null

    @SerializedName("Onderhoud")
    var maintenance: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleTussen")
    var nextPeriodicControlStart: RealmInstant? = null

    @SerializedName("VolgendePeriodiekeControleEn")
    var nextPeriodicControlEnd: RealmInstant? = null

    @SerializedName("VolgendOnderhoud")
    var nextMaintenance: RealmInstant? = null

    /**
     * Defaults to -1 rather than null; Gson builds the object through its no-argument constructor,
     * so -1 remains when the JSON has no such key.
     */
    @SerializedName("VolgendeDiagnose")
    var nextDiagnostic: Int = -1

    @SerializedName("VolgendeDiagnoseTussen")
    var nextDiagnosticStart: RealmInstant? = null

    @SerializedName("VolgendeDiagnoseEn")
    var nextDiagnosticEnd: RealmInstant? = null

    /**
     * Same -1 default as nextDiagnostic, kept when the JSON omits this key.
     */
    @SerializedName("VolgendePeriodiekeControleOvereenstemmingPeriode")
    var selectedMonth: Int = -1

    @SerializedName("VolgendePcOvereenstemming")
    var nextControlAgreed: RealmInstant? = null

    @SerializedName("AgreeSuggestedDates")
    var agreeSuggestions: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var completed: Boolean = false

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes means an instance of a subclass never equals a plain
      // Appointment, even with the same field values.
      if (other?.javaClass != this.javaClass) return false

      other as Appointment

      // Equality uses these properties only; id, backInOperation, nextDiagnostic, nextControlAgreed
      // and agreeSuggestions are not compared.
      if (this.nextPeriodicControl != other.nextPeriodicControl) return false
      if (this.nextCleanHeatSource != other.nextCleanHeatSource) return false
      if (this.nextCleanChimney != other.nextCleanChimney) return false
      if (this.nextPeriodicControlAgreed != other.nextPeriodicControlAgreed) return false
      if (this.latestPossible != other.latestPossible) return false
      if (this.maintenance != other.maintenance) return false
      if (this.nextPeriodicControlStart != other.nextPeriodicControlStart) return false
      if (this.nextPeriodicControlEnd != other.nextPeriodicControlEnd) return false
      if (this.nextMaintenance != other.nextMaintenance) return false
      if (this.nextDiagnosticStart != other.nextDiagnosticStart) return false
      if (this.nextDiagnosticEnd != other.nextDiagnosticEnd) return false
      if (this.selectedMonth != other.selectedMonth) return false
      if (this.completed != other.completed) return false

      return true
    }

    /**
     * Hashes the same thirteen properties that equals compares, so equal objects get equal hashes;
     * Int overflow from the repeated multiplications wraps around silently.
     */
    public override fun hashCode(): Int {
      // A null value adds 0. For example, if the first eleven properties are null, result is still
      // 0 before selectedMonth; with selectedMonth = 3 it becomes 3.
      var result = nextPeriodicControl?.hashCode() ?: 0
      result = 31 * result + (nextCleanHeatSource?.hashCode() ?: 0)
      result = 31 * result + (nextCleanChimney?.hashCode() ?: 0)
      result = 31 * result + (nextPeriodicControlAgreed?.hashCode() ?: 0)
      result = 31 * result + (latestPossible?.hashCode() ?: 0)
      result = 31 * result + (maintenance?.hashCode() ?: 0)
      result = 31 * result + (nextPeriodicControlStart?.hashCode() ?: 0)
      result = 31 * result + (nextPeriodicControlEnd?.hashCode() ?: 0)
      result = 31 * result + (nextMaintenance?.hashCode() ?: 0)
      result = 31 * result + (nextDiagnosticStart?.hashCode() ?: 0)
      result = 31 * result + (nextDiagnosticEnd?.hashCode() ?: 0)
      result = 31 * result + selectedMonth
      // Boolean hashes as 1231 for true and 1237 for false; with every date null, selectedMonth =
      // 3 and completed = false, the result is 31 * 3 + 1237 = 1330.
      result = 31 * result + completed.hashCode()
      return result
    }

    public override fun toString(): String = RealmObjectHelper.realmToString(this)
}
