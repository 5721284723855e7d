package be.jaltetec.kraken.db

import androidx.sqlite.db.SimpleSQLiteQuery
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.logins.Login
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import java.net.URL
import java.util.Date

abstract class KrakenRepository internal constructor() : IClientRepository,
	ILoginRepository, IMachineRepository, IOrderRepository, IAddressRepository,
	IAdminRepository, IXMobileRepository, ICoolRepository, IPlanningRepository,
	IStockRepository, IPartGroupRepository, IPartRepository {

	/**
	 * Runs a raw query against the DAO of the table named in the query.
	 * @return the query result, or null for a blank query, an unknown table or an error.
	 */
	override suspend fun query(query: String): List<Any>? {
		if (query.isBlank()) {
			return null
		}

		try {
			// A query whose table name cannot be found, or is not listed below, yields null just
			// like a blank query.
			val table = getTableName(query) ?: return null
			val rawQuery = SimpleSQLiteQuery(query)

			return when(table) {
				"login" -> db.loginDao().query(rawQuery)
				"attachments" -> db.attachmentDao().query(rawQuery)
				"entity_attachment" -> db.attachmentDao().queryEntities(rawQuery)
				"clients" -> db.clientDao().query(rawQuery)
				"document" -> db.documentDao().query(rawQuery)
				"documents_parts" -> db.documentDao().queryParts(rawQuery)
				"part" -> db.partsDao().query(rawQuery)
				"price" -> db.priceDao().query(rawQuery)
				"group" -> db.groupsDao().query(rawQuery)
				"configuration" -> db.configurationDao().query(rawQuery)
				else -> null
			}
		} catch (ex: Exception) {
			// Any failure also becomes null, so callers cannot tell an error from an unknown
			// table.
			ex.printStackTrace()
			return null
		}
	}

	/**
	 * Test connection to the server
	 * @param url is the url of the server to test
	 * @return true if the connection is successful, false otherwise.
	 */
	suspend fun testConnection(url: String): Boolean {
		return try {
			val hostUrl = URL(url)
			val conn = hostUrl.openConnection()
			conn.connectTimeout = 5000
			conn.doOutput = true

			// Reading the input stream is what sends the request. A connect failure, a 5000 ms
			// connect timeout or a read error throws and yields false.
			conn.getInputStream()

			true
		} catch (ex: Exception) {
			ex.printStackTrace()
			false
		}
	}

	/**
	 * Sets firebase id. Only works if login data is provided to the database.
	 * @param firebaseId the new Firebase id
	 */
	override suspend fun updateFirebaseId(firebaseId: String) {
		val l = getLogin() ?: return

		call { updateFirebaseIdTask(l, firebaseId) }
	}

	override suspend fun getToken(): String? {
		// login should contain valid credentials
		val l = getLogin()!!

		// a stored token that is still valid is returned as is
		if (l.token != null) {
			try {
				// Zero leeway means the token counts as expired as soon as its expiry time has
				// passed.
				if (!JWT(l.token!!).isExpired(0)) {
					return l.token
				}
			} catch (de: DecodeException) {
				// an undecodable token is replaced by a new one
			}
		}

		// otherwise fetch a new token from the backend.
		l.token = call { getTokenTask(l) }
		l.tokenReceived = Date()

		// The new token and its receive time are saved only when the fetch returned a token.
		if (l.token != null) {
			updateLogin(l)
		}

		return l.token
	}

	/**
	 * General method to update the token (or anything related to login) in the current login.
	 */
	override suspend fun updateLogin(login: Login) {
		db.loginDao().update(login)
	}

	override suspend fun clearJwt() {
		// Without a stored login there is nothing to clear.
		val l = getLogin() ?: return

		// Set the login token to null
		l.token = null
		db.loginDao().update(l)
	}

	override suspend fun logOut() {
		val l = getLogin() ?: return

		// Unlike clearJwt, logging out also resets the time the token was received.
		l.tokenReceived = null

		// Clear the password and the token
		l.password = ""
		l.token = null

		db.loginDao().update(l)
	}

}
