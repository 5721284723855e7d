/*
 * Exposes the version check taking only the package name, without token or OS parameters.
 */
package be.jaltetec.kraken.controllers.admin

interface IAdminRepository {
    suspend fun checkAppVersion(appPackage: String): VersionDto
}
