/*
 * Realm helpers. One factory per DAO wraps the given realm, and each factory is also offered as a
 * plain function that takes the realm. getNextPrimaryKeyFor derives the next id from the current
 * maximum primary key. isComplete checks a RealmObject against its MandatoryField annotations by
 * reflection. These functions neither open nor close the realm.
 */
package be.jaltetec.antelope.utils.extensions

import be.jaltetec.antelope.certificate.CertificateDao
import be.jaltetec.antelope.certificate.company.CompanyDao
import be.jaltetec.antelope.db.ZipCodeDao
import be.jaltetec.antelope.login.LoginDao
import be.jaltetec.antelope.order.OrderDao
import be.jaltetec.antelope.overview.OverviewDao
import be.jaltetec.antelope.parameter.ParameterDao
import be.jaltetec.antelope.technician.TechnicianDao
import be.jaltetec.antelope.utils.annotations.MandatoryField
import be.jaltetec.core.extensions.isNotNullOrBlank
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * Each call builds a new DAO around this realm; nothing is cached.
 */
fun Realm.certificateModel() = CertificateDao(this)

fun Realm.overviewModel() = OverviewDao(this)

internal fun Realm.companyModel() = CompanyDao(this)

fun Realm.paramModel() = ParameterDao(this)

fun Realm.techModel() = TechnicianDao(this)

fun Realm.orderModel() = OrderDao(this)

fun Realm.loginModel() = LoginDao(this)

fun Realm.zipModel() = ZipCodeDao(this)

// The same models, for the callers that hand the realm in.
@JvmName("certificateModelOf") fun certificateModel(realm: Realm) = realm.certificateModel()
@JvmName("overviewModelOf") fun overviewModel(realm: Realm) = realm.overviewModel()
@JvmName("companyModelOf") internal fun companyModel(realm: Realm) = realm.companyModel()
@JvmName("paramModelOf") fun paramModel(realm: Realm) = realm.paramModel()
@JvmName("techModelOf") fun techModel(realm: Realm) = realm.techModel()
@JvmName("orderModelOf") fun orderModel(realm: Realm) = realm.orderModel()
@JvmName("loginModelOf") fun loginModel(realm: Realm) = realm.loginModel()
@JvmName("zipModelOf") fun zipModel(realm: Realm) = realm.zipModel()

/**
 * Finds the primary key by the class's simple name in the schema and returns its maximum plus one:
 * keys 3, 7 and 41 give 42. An empty table gives 1. A class that has no primary key or is not in
 * the schema gives 0.
 */
fun <T : RealmObject> Realm.getNextPrimaryKeyFor(clazz: KClass<T>): Long {
	val primaryKey = this.schema().get(clazz.simpleName ?: "")?.primaryKey?.name
	return if (primaryKey != null) {
		(this.query(clazz).max(primaryKey, Long::class).find() ?: 0L) + 1L
	} else
		0L
}

@JvmName("getNextPrimaryKeyForOf")
fun <T : RealmObject> getNextPrimaryKeyFor(realm: Realm, clazz: KClass<T>): Long = realm.getNextPrimaryKeyFor(clazz)

/**
 * Inspects only fields declared on the runtime class, not inherited ones. The object is complete
 * when every mandatory field is non-null or excused by its dependant field, and matches its mask.
 */
fun RealmObject.isComplete(): Boolean {
	val fields = this::class.java.declaredFields

	for (field in fields) {
		field.isAccessible = true

		val fieldValue = field.get(this)

		val annotation = field.getAnnotation(MandatoryField::class.java)

		if (annotation != null) {
			if (annotation.mandatory) {
				if(fieldValue == null) {
					// For a null field, a dependant value of 1 skips it and a dependant value of 2
					// makes the object incomplete.
					if(annotation.dependantField.isNotNullOrBlank()) {
						val dependantField = this::class.java.declaredFields.find { it.name == annotation.dependantField }
						dependantField?.isAccessible = true
						val dependantFieldValue = dependantField?.get(this)

						if(dependantFieldValue is Int) {
							if(dependantFieldValue == 1)
								continue
							else
								return false
						}
						// Only an Int dependant value other than 1 makes the field required
						continue
					}
					// A null mandatory field with no dependant field named always fails.
					return false
				}

				// Regex.matches needs the whole text to match, so mask \d{4} rejects 12345. Masks
				// on non-mandatory fields are never checked.
				if(annotation.regexMask.isNotNullOrBlank() && !Regex(annotation.regexMask).matches(fieldValue.toString()))
					return false
			}
		}
	}

	return true
}
