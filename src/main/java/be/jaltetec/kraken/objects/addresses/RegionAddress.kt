package be.jaltetec.kraken.objects.addresses

interface RegionAddress : Comparable<RegionAddress> {
    val id: String
    val postal: String

    fun getCity(language: String?): String
    fun getStreet(language: String?): String
    val house: String
    fun toFormattedString(language: String?): String?

    override operator fun compareTo(other: RegionAddress): Int {
        // Orders by postal, then city, street and house. The comparison is on text, so "10000"
        // sorts before "9000".
        if (postal != other.postal) {
            return postal.compareTo(other.postal)
        }

        // City and street are compared with a null language.
        if (getCity(null) != other.getCity(null)) {
            return getCity(null).compareTo(other.getCity(null))
        }

        if (getStreet(null) != other.getStreet(null)) {
            return getStreet(null).compareTo(other.getStreet(null))
        }

        if (house != other.house) {
            return house.compareTo(other.house)
        }

        // id is ignored, so addresses with different ids can compare as equal.
        return 0
    }
}
