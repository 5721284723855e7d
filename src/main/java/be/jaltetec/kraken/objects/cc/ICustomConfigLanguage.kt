package be.jaltetec.kraken.objects.cc

/**
 * A label in one language (1 nl, 2 fr, 3 de, 4 en).
 */
interface ICustomConfigLanguage {
    var languageNumber: Int
    var label: String?
}
