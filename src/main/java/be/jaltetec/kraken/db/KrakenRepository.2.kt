package be.jaltetec.kraken.db

import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import java.util.Locale

abstract class KrakenRepository : IClientRepository, ILoginRepository, IMachineRepository,
    IOrderRepository, IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository,
    IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {

    /**
     * Entries come in this fixed order, and the labels are the keys getRealTableName maps back to
     * table names. A null count is reported as 0.
     */
    override suspend fun getTableCountList(): List<Pair<String, Int>> {
        val list = mutableListOf<Pair<String, Int>>()

        list.add(Pair("CONFIGURATIONS", db.configurationDao().count() ?: 0))
        list.add(Pair("ATTACHMENTS", db.attachmentDao().count() ?: 0))
        list.add(Pair("ATTACHMENT ENTITIES", db.attachmentDao().countEntities() ?: 0))
        list.add(Pair("DOCUMENTS", db.documentDao().count() ?: 0))
        list.add(Pair("DOCUMENT PARTS", db.documentDao().countParts() ?: 0))
        list.add(Pair("CLIENTS", db.clientDao().count() ?: 0))
        list.add(Pair("GROUPS", db.groupsDao().count() ?: 0))
        list.add(Pair("PARTS", db.partsDao().count() ?: 0))
        list.add(Pair("PRICES", db.priceDao().count() ?: 0))
        list.add(Pair("LOGIN", db.loginDao().count() ?: 0))

        return list
    }

    // Returns the first non-blank word after "from" in the query, lowercased.
    protected fun getTableName(query: String): String? {
        var isNext = false

        // Splits on single spaces only, so a tab or newline before or after "from" stops it
        // matching. Punctuation stays attached: "SELECT * FROM part;" gives "part;".
        val split = query.split(" ")
        split.forEach {
            // Runs of spaces leave empty tokens, which are skipped. The result is null when "from"
            // is missing or is the last word.
            if (isNext && it.isNotNullOrBlank()) {
                return it.lowercase(Locale.ENGLISH)
            }

            // Locale.ENGLISH keeps the case folding independent of the device locale.
            if (it.lowercase(Locale.ENGLISH) == "from") {
                isNext = true
            }
        }

        return null
    }

    /**
     * Matching is exact and case-sensitive. Unknown labels and null give null.
     */
    open fun getRealTableName(tableName: String?): String? {
        return when (tableName) {
            "CONFIGURATIONS" -> "configuration"
            "ATTACHMENTS" -> "attachments"
            "ATTACHMENT ENTITIES" -> "entity_attachment"
            "DOCUMENTS" -> "document"
            "DOCUMENT PARTS" -> "document_parts"
            "CLIENTS" -> "clients"
            "ADDRESSES" -> "addresses"
            "CONTACTS" -> "contacts"
            "PARTS" -> "part"
            "PRICES" -> "price"
            "SKETCHES" -> "sketch"
            "BRIEFCASES" -> "briefcase"
            "GROUPS" -> "group"
            "TO-DOS" -> "todo"
            "TEMPLATES" -> "template"
            "TEMPLATE PARTS" -> "templates_parts"
            "DISPLAYS" -> "display"
            "RETURN OBJECTS" -> "return_object"
            "LOGIN" -> "login"
            else -> null
        }

    }

}
