/*
 * Builds the single Realm configuration the app uses. It lists the persisted model classes, takes
 * the schema version from AntelopeApplication and routes migrations to migrateFunction.
 * DefaultRealmProvider opens its shared Realm from realmConfig. This object also exposes its own
 * lazily opened realm from the same configuration.
 */
package be.jaltetec.antelope

import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.cleaning.Cleaning
import be.jaltetec.antelope.certificate.company.Company
import be.jaltetec.antelope.certificate.conformity.Appointment
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
import be.jaltetec.antelope.certificate.diagnostic.Diagnostic
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.db.migrateFunction
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.technician.Technician
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.migration.AutomaticSchemaMigration

object RealmConfigurationProvider {

    /**
     * A model class left out of this set cannot be stored or queried through Realms opened with
     * this configuration. When the file on disk has an older schema version than
     * REALM_SCHEMA_VERSION, opening it runs the automatic migration, which hands the context to
     * migrateFunction.
     */
    val realmConfig = RealmConfiguration.Builder(
        schema = setOf(
            DeliveryInformation::class,
            Certification::class,
            LaunchInfo::class,
            Parameter::class,
            Diagnostic::class,
            Company::class,
            ControlInformation::class,
            Measurement::class,
            Conformity::class,
            Cleaning::class,
            Signature::class,
            Overview::class,
            Address::class,
            Boiler::class,
            Login::class,
            ZipCode::class,
            Device::class,
            Appointment::class,
            Fuel::class,
            ShutdownProtocol::class,
            Order::class,
            Technician::class,
        )
    )
        .schemaVersion(AntelopeApplication.REALM_SCHEMA_VERSION)
        .migration(AutomaticSchemaMigration { context -> migrateFunction(context) })
        .build()

    /**
     * Opened on first access; this is a separate instance from the globalRealm held by
     * DefaultRealmProvider, although both use the same configuration.
     */
    val realm: Realm by lazy {
        Realm.open(realmConfig)
    }
}
