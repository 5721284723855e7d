/*
 * Stores, loads and deletes Order objects in a Realm database, along with the certification graph
 * linked from each order. Reads share one query helper that can hand back an unmanaged copy. save
 * runs in one write transaction: it fills in primary keys for every new object in the graph from
 * per-type counters, then upserts the whole graph. delete removes each linked object explicitly,
 * children before parents, and the order last. New orders get their number from a date-based value
 * that is retried until no stored order uses it.
 */
package be.jaltetec.antelope.order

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
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.utils.extensions.getNextPrimaryKeyFor
import be.jaltetec.core.extensions.toString
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import timber.log.Timber
import java.util.Date

class OrderDao(private val realm: Realm) {

    /**
     * Returns true whether or not a match existed, and false only when an exception is thrown.
     * When several orders share the identifier, only the first is passed to the id-based overload.
     */
    suspend fun delete(identifier: String): Boolean {
        return try {
            val order = realm.query<Order>("identifier = $0", identifier).find()
            if (order.isNotEmpty()) {
                delete(order[0].id)
            }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Everything runs in a single write transaction, so the order and its children are removed
     * together. The result is null when no order has this id.
     */
    suspend fun delete(orderId: Long) =
        realm.write {
            // Queries the transaction's own realm so the results are live objects that can be
            // deleted here.
            val order = this.query<Order>("id == $0", orderId).find().firstOrNull() ?: return@write null
            order.overview?.let {
                delete(it)
            }
            // Each child list is snapshotted with toList before its elements are deleted, so the
            // loop never walks a list that shrinks under it. Every linked object is deleted one by
            // one because deleting the order alone would leave them stored.
            order.certification?.let { certification ->
                certification.ketels.toList().forEach { boiler ->
                    boiler.measurements.toList().forEach { measurement ->
                        delete(measurement)
                    }
                    boiler.toestel?.let { device -> delete(device) }
                    boiler.brander?.let { device -> delete(device) }
                    boiler.fuel?.let { fuel -> delete(fuel) }
                    delete(boiler)
                }
                certification.handtekeningInformatie?.let { signature -> delete(signature) }
                certification.opleveringsInformatie?.let { deliveryInformation -> delete(deliveryInformation) }
                certification.controlInformation?.let { controlInformation -> delete(controlInformation) }
                certification.bedrijfsInformatie?.let { companyInformation -> delete(companyInformation) }
                certification.launchInformation?.let { launchInformation ->
                    delete(launchInformation)
                }
                certification.installatieAdres?.let { address -> delete(address) }
                // The shutdown protocol's own signature is removed before the protocol;
                // handtekeningInformatie is a separate signature handled above.
                certification.shutdownProtocol?.let { shutdown ->
                    shutdown.signature?.let { signature -> delete(signature) }
                    delete(shutdown)
                }
                certification.appointment?.let { appointment -> delete(appointment) }
                certification.conformity?.let { conformity -> delete(conformity) }
                certification.technician?.let { technician -> delete(technician) }
                certification.hoofdAdres?.let { address -> delete(address) }
                certification.reiniging?.let { reiniging -> delete(reiniging) }
                certification.diagnose?.let { diagnostic -> delete(diagnostic) }
                // The certification goes only after all its children, and the order itself is
                // deleted last.
                delete(certification)
            }
            delete(order)
        }

    private fun getFrom(fieldName: String, value: String?, copyFromRealm: Boolean): Order? {
        // The field name is spliced into the query text while the value is bound as $0.
        // first().find() yields null when nothing matches.
        val order = realm.query<Order>("$fieldName == $0", value).first().find()
        // copyFromRealm detaches the result so it can be edited outside a write transaction, for
        // example before passing it to save.
        return if (order != null && copyFromRealm) realm.copyFromRealm(order) else order
    }

    fun getFromExternalNumber(number: String?, copyFromRealm: Boolean): Order? {
        return getFrom("externalNumber", number, copyFromRealm)
    }

    fun getFromIdentifier(identifier: String, copyFromRealm: Boolean): Order? {
        return getFrom("identifier", identifier, copyFromRealm)
    }

    /**
     * Same lookup as getFrom, but binds a Long id instead of a string field.
     */
    fun getFromId(id: Long, copyFromRealm: Boolean): Order? {
        val order = realm.query<Order>("id == $0", id).first().find()
        return if (order != null && copyFromRealm) realm.copyFromRealm(order) else order
    }

    /**
     * Returns order.id, which for a new order is the key assigned inside this transaction.
     */
    suspend fun save(order: Order): Long =
        realm.write {
            // An id of 0 marks an order that was never saved, so it gets new keys and a new
            // number.
            if (order.id == 0L) {
                order.certification?.id = getNextPrimaryKeyFor(realm, Certification::class)
                order.overview?.id = getNextPrimaryKeyFor(realm, Overview::class)
                // The order id is set before the back-links below copy it into certification and
                // overview.
                order.id = getNextPrimaryKeyFor(realm, Order::class)
                order.number = getNextAvailableNumber()
                order.certification?.orderId = order.id
                order.overview?.orderId = order.id
            }

            // set the primary key on ALL entities to a valid value
            // if the value is not set => set it to the response of getNextPrimaryKeyFor
            var nextAddressId = getNextPrimaryKeyFor(realm, Address::class)
            // Example: if the next Address key is 7 and both addresses are new, installatieAdres
            // gets 7 and hoofdAdres 8. If only hoofdAdres is new, it gets 7.
            order.certification?.installatieAdres?.let { a ->
                if (a.id == 0L) {
                    a.id = nextAddressId++
                }
            }
            order.certification?.hoofdAdres?.let { a ->
                if (a.id == 0L) {
                    a.id = nextAddressId
                }
            }

            // Each counter is read once and then incremented locally, so several new objects in
            // one save get distinct keys. For example, two new measurements with the counter at 12
            // get 12 and 13.
            var measurementId = getNextPrimaryKeyFor(realm, Measurement::class)
            var boilerId = getNextPrimaryKeyFor(realm, Boiler::class)
            var deviceId = getNextPrimaryKeyFor(realm, Device::class)
            var fuelId = getNextPrimaryKeyFor(realm, Fuel::class)

            order.certification?.ketels?.forEach { boiler ->
                boiler.measurements.forEach { measurement ->
                    if (measurement.id == 0L) {
                        measurement.id = measurementId++
                    }
                    // A flagged measurement is looked up by id within this transaction, and only a
                    // stored object found that way is deleted.
                    if (measurement.delete == true) {
                        val dm =
                            query<Measurement>("id == $0", measurement.id)
                                .first()
                                .find()
                        if (dm != null) {
                            Timber.d("OrderDao.delete - deleting measurement with dm.id(${dm.id})")
                            // delete the realm object directly not the unmanaged copy
                            delete(dm)
                        }
                    }
                }
                // If any measurement was flagged, the boiler is written without the flagged
                // measurements; unflagged ones are kept.
                if (boiler.measurements.any { it.delete == true }) {
                    // Flagged measurements are dropped from the unmanaged list so copyToRealm does
                    // not write them back.
                    boiler.measurements.removeAll { it.delete == true }
                }
                // brander and toestel draw from the same Device counter. With the counter at 4 and
                // both new, brander gets 4 and toestel 5.
                boiler.brander?.let {
                    if (it.id == 0L) {
                        it.id = deviceId++
                    }
                }
                boiler.toestel?.let {
                    if (it.id == 0L) {
                        it.id = deviceId++
                    }
                }
                boiler.fuel?.let {
                    if (it.id == 0L) {
                        it.id = fuelId++
                    }
                }
                boiler.fuel?.let {
                    if (it.id == 0L) {
                        it.id = fuelId++
                    }
                }

                // The boiler's own key is assigned after its measurements, devices and fuel.
                if (boiler.id == 0L) {
                    boiler.id = boilerId++
                }
            }

            // ControlInformation and LaunchInfo are keyed by realmId rather than id, but follow
            // the same rule: 0 means unassigned.
            order.certification?.controlInformation?.let { information ->
                if (information.realmId == 0L) {
                    information.realmId = getNextPrimaryKeyFor(realm, ControlInformation::class)
                }
            }

            order.certification?.launchInformation?.let { information ->
                if (information.realmId == 0L) {
                    information.realmId = getNextPrimaryKeyFor(realm, LaunchInfo::class)
                }
            }

            order.certification?.reiniging?.let { clean ->
                if (clean.id == 0L) {
                    clean.id = getNextPrimaryKeyFor(realm, Cleaning::class)
                }
            }

            order.certification?.opleveringsInformatie?.let { info ->
                if (info.id == 0L) {
                    info.id = getNextPrimaryKeyFor(realm, DeliveryInformation::class)
                }
            }

            order.certification?.diagnose?.let { diagnose ->
                if (diagnose.id == 0L) {
                    diagnose.id = getNextPrimaryKeyFor(realm, Diagnostic::class)
                }
            }

            order.certification?.conformity?.let { conformity ->
                if (conformity.id == 0L) {
                    conformity.id = getNextPrimaryKeyFor(realm, Conformity::class)
                }
            }

            order.certification?.appointment?.let { appointment ->
                if (appointment.id == 0L) {
                    appointment.id = getNextPrimaryKeyFor(realm, Appointment::class)
                }
            }

            // Signature keys are shared between the shutdown protocol's signature and
            // handtekeningInformatie. With the counter at 3 and both new, they get 3 and 4.
            var signatureId = getNextPrimaryKeyFor(realm, Signature::class)
            order.certification?.shutdownProtocol?.let { protocol ->
                if (protocol.realmId == 0L) {
                    protocol.realmId = getNextPrimaryKeyFor(realm, ShutdownProtocol::class)
                }
                protocol.signature?.let { signature ->
                    if (signature.id == 0L) {
                        signature.id = signatureId++
                    }
                }
            }
            order.certification?.handtekeningInformatie?.let { signature ->
                if (signature.id == 0L) {
                    signature.id = signatureId
                }
            }

            order.certification?.shutdownProtocol?.let { protocol ->
                if (protocol.realmId == 0L) {
                    protocol.realmId = getNextPrimaryKeyFor(realm, ShutdownProtocol::class)
                }
            }

            order.certification?.bedrijfsInformatie?.let { companyInformation ->
                if (companyInformation.id == 0L) {
                    companyInformation.id = getNextPrimaryKeyFor(realm, Company::class)
                }
            }

            order.certification?.shouldMigrate()

            // UpdatePolicy.ALL upserts by primary key, so objects that kept an existing id
            // overwrite their stored versions, and newly keyed ones are inserted.
            copyToRealm(order, UpdatePolicy.ALL)
            order.id
        }

    // negative number derived from the current date, retried until no order uses it
    private fun getNextAvailableNumber(): String {
        var number: Long
        do {
            // The current Date is formatted with the pattern yyDDDSSS, parsed as a Long and
            // negated. If an order already stores that number as a string, the loop reads the
            // clock again and retries.
            number = Date().toString("yyDDDSSS").toLong() * -1
            val order = realm.query<Order>("number == $0", number.toString()).find()
        } while (order.isNotEmpty())
        return number.toString()
    }
}
