package be.jaltetec.antelope.certificate.delivery

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.types.RealmObject

/**
 * A Realm-persisted object. The stored layout is fixed entirely by the schema in the companion
 * object: one Int primary key, Int and Double fields with nullability set per field, one nullable
 * String and one Boolean.
 */
class DeliveryInformation : RealmObject, RealmObjectInternal {

    /**
     * Supplies the Realm schema that describes this class and its properties.
     */
    companion object : RealmObjectCompanion {
        /**
         * Returns the full Realm schema for DeliveryInformation: one class descriptor plus the
         * ordered list of its property descriptors. The declared return type is Any, so callers
         * have to cast the result to use it as a RealmClassImpl.
         */
        override fun `io_realm_kotlin_schema`(): Any {
            // The count 80 must equal the number of createPropertyInfo entries added below (id
            // through completed makes 80), so adding or removing a property means changing this
            // number too. "id" is named here as the primary key and must match the entry whose
            // primary-key flag is set.
            val result = ClassInfo.create("DeliveryInformation", "id", 80L, false, false)
            val resultProperties = ArrayList<PropertyInfo>()
            // The boolean arguments are, in order: nullable, primary key, indexed, full-text
            // indexed. Only this entry sets the primary-key flag, so each stored object needs a
            // distinct non-null Int id. Renaming, retyping or re-flagging any entry changes the
            // persisted schema, and Realm will refuse to open an existing file with a different
            // schema unless a migration is applied.
            resultProperties.add(createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, true, false, false))
            // Every Int property without the nullable flag always holds a number, never null. None
            // of these entries is indexed or full-text indexed.
            resultProperties.add(createPropertyInfo("regelaarAanwezig", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("driewegklepAanwezig", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("warmtepompAanwezigheid", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("warmtepompVector", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("warmtepompType", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // This is the only String property, and it is nullable, so an absent value is stored
            // as null rather than as a placeholder.
            resultProperties.add(createPropertyInfo("warmtepompTypeAndere", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("warmtepompSWW", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("leidingen", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("leidingenPlus50", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("opslagvatLos", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("opslagvatSWW", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("opslagvatSWWIso", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("vatInhoud", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("distributieKringSWW", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("distributieKringSWWIso", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("instructiesAanwezig", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("koppelingBranderKetel", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitMateriaal", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitDiameter", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitLengte", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitBochten", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitMeetopeningen", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerMateriaal", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerLengte", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerDiameter", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerBochten", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerUitmonding", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afvoerIsolatie", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("ventilatieLaag", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // The Double measurements, here and in the other *Cm, *Liter and *Bar entries, are all
            // nullable. A null value stays distinct from an entered 0.0.
            resultProperties.add(createPropertyInfo("ventilatieLaagCm", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("ventilatieHoog", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("ventilatieHoogCm", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingInhoud", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingInhoudLiter", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingVoordruk", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingVoordrukBar", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingVuldruk", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingVuldrukBar", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("beveiligingVeiligheid", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("verbrandingsAttest", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("gasTrekOnderbreker", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("gasAntiTerugslag", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("vloeiDichtheid", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("vloeiVoorfilter", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("vloeiTrekregelaar", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("toereikendBranderKetel", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("typeB", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // Both pressure values are nullable Doubles. The status entry that follows is a
            // non-null Int, so it always carries a value even when these two are null.
            resultProperties.add(createPropertyInfo("drukVoorgeschreven", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("drukGemeten", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("drukGemetenStatus", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("condensatieAfwezigheid", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("conformWerking", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("afmetingNota", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // These three Double values are stored independently and are all nullable. The schema
            // does not enforce any relation between them or with afmetingDrukResultaat, so a null
            // in any one is valid on its own.
            resultProperties.add(createPropertyInfo("afmetingDrukMaximaal", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("afmetingDrukAfgesteld", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("afmetingDrukSom", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("afmetingDrukResultaat", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("generatorNietWaterdicht", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("generatorNietCondenserend", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("ameneeComburant", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("generateurIndividuel", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("absenceCombinaisonsInterdites", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("ventilatieDirect", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("lekken", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("sanitairExpansievat", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("boilerVeiligheidsklep", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // This nullable Double comes before its Int counterpart, while the ventilatie and
            // beveiliging pairs list the Int first. Properties are looked up by name, so the
            // position in the list does not pair them.
            resultProperties.add(createPropertyInfo("ingeregeldVermogenInhoud", "", PropertyType.RLM_PROPERTY_TYPE_DOUBLE, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
            resultProperties.add(createPropertyInfo("ingeregeldVermogen", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("aansluitingsPijp", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("mantel", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("isolatie", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("stabiliteit", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("bereikbaarheid", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("boilerFuse", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("boilerSwitch", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("safetyAqua", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("safetyLights", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            resultProperties.add(createPropertyInfo("safetyGrounding", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // The only Boolean property. It is not nullable, so it always reads as either true or
            // false.
            resultProperties.add(createPropertyInfo("completed", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false))
            // The class descriptor and the property list are combined into a single schema object.
            // The list must be complete at this point, because its size has to agree with the
            // count given to ClassInfo.create.
            return RealmClassImpl(result, resultProperties)
        }

    }

}
