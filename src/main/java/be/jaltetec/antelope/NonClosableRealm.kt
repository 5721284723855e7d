/*
 * Wraps a Realm so that close() only logs and leaves the delegate open, while every other member
 * forwards unchanged to the delegate. Callers can keep the usual open, use, close pattern on a
 * shared instance without ending it for anyone else. Because state queries forward too, the
 * wrapper reports the delegate's state rather than its own.
 */
package be.jaltetec.antelope

import io.realm.kotlin.Configuration
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.VersionId
import io.realm.kotlin.notifications.RealmChange
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.schema.RealmSchema
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import kotlin.reflect.KClass

class NonClosableRealm(private val delegate: Realm): Realm {
    override fun close() {
        Timber.d("Ignoring close call to keep Singleton alive")
        // Do nothing
    }

    override fun asFlow(): Flow<RealmChange<Realm>> {
        return delegate.asFlow()
    }

    override fun <T : TypedRealmObject> copyFromRealm(obj: T, depth: UInt): T {
        return delegate.copyFromRealm(obj, depth)
    }

    override fun <T : TypedRealmObject> copyFromRealm(
        collection: Iterable<T>,
        depth: UInt
    ): List<T> {
        return delegate.copyFromRealm(collection, depth)
    }

    override fun <T : TypedRealmObject> copyFromRealm(
        dictionary: RealmDictionary<T?>,
        depth: UInt
    ): Map<String, T?> {
        return delegate.copyFromRealm(dictionary, depth)
    }

    override val configuration: Configuration
        get() = delegate.configuration

    override fun getNumberOfActiveVersions(): Long {
        return delegate.getNumberOfActiveVersions()
    }

    /**
     * Reflects the delegate, so this stays false after close() has been called on the wrapper.
     */
    override fun isClosed(): Boolean {
        return delegate.isClosed()
    }

    override fun <T : TypedRealmObject> query(
        clazz: KClass<T>,
        query: String,
        vararg args: Any?
    ): RealmQuery<T> {
        // The spread operator passes each argument separately; without it the whole array would
        // become a single query argument.
        return delegate.query(clazz, query, *args)
    }

    override fun schema(): RealmSchema {
        return delegate.schema()
    }

    override fun schemaVersion(): Long {
        return delegate.schemaVersion()
    }

    override fun version(): VersionId {
        return delegate.version()
    }

    /**
     * Writes run on the shared delegate, so a transaction here is visible to every holder of the
     * singleton.
     */
    override suspend fun <R> write(block: MutableRealm.() -> R): R {
        return delegate.write(block)
    }

    override fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        return delegate.writeBlocking(block)
    }

    override fun writeCopyTo(targetConfiguration: Configuration) {
        delegate.writeCopyTo(targetConfiguration)
    }

}
