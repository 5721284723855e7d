/*
 * Defines nine edit events, one per form field (Vies number, company, street, house, box, postal
 * code, city, country, mail), each carrying the field's new text.
 */
package be.jaltetec.components.organisms.vies

/**
 * Because the class is sealed, a `when` over these events can cover every subclass without an else
 * branch.
 */
sealed class ViesCheckerAction {
    /**
     * As data classes, two events of the same type with the same text compare equal.
     */
    data class ViesModified(val value : String) : ViesCheckerAction()
    data class CompanyModified(val value : String) : ViesCheckerAction()
    data class StreetModified(val value : String) : ViesCheckerAction()
    data class HouseModified(val value : String) : ViesCheckerAction()
    data class BoxModified(val value : String) : ViesCheckerAction()
    data class PostalModified(val value : String) : ViesCheckerAction()
    data class CityModified(val value : String) : ViesCheckerAction()
    data class CountryModified(val value : String) : ViesCheckerAction()
    data class MailModified(val value : String) : ViesCheckerAction()
}
