/*
 * Inserts zip codes through the zip model of the repository's Realm instance.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.utils.extensions.zipModel
import be.jaltetec.kraken.controllers.xmobile.ZipCode

suspend fun AntelopeRepository.insertZipCodes(zcs: List<ZipCode>) {
    _realm.zipModel().insert(zcs)
}
