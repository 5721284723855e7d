/*
 * Stores each configuration for a login, inserting when mobileId is 0 and updating otherwise.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.logins.Login

suspend fun KrakenRepository.saveConfigurationsLogin(configs: List<Configuration>, login: Login) {
    configs.forEach { cfg ->
        cfg.importTimestamp()
        if (cfg.mobileId == 0L) {
            cfg.creationName = login.clientId
            db.configurationDao().insert(cfg)
        } else {
            cfg.modificationName = login.clientId
            db.configurationDao().update(cfg)
        }
        cfg.exportTimestamp()
    }
}
