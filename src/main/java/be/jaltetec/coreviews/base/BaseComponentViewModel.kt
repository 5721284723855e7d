/*
 * Declares what a component's state holder must offer: completion checks, change detection,
 * clearing important data, and a suspending save returning a Boolean.
 */
package be.jaltetec.coreviews.base

interface BaseComponentViewModel {
    fun isComplete(): Boolean
    fun getCompletionCheckMap(): Map<Int, Boolean>
    fun hasChanges(): Boolean
    fun hasImportantChanges(): Boolean
    fun clearImportantInformation()
    suspend fun saveInformation(): Boolean
}
