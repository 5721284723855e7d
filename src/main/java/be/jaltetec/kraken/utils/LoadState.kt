/*
 * Four states for tracking a load: idle, loading, ok or error.
 */
package be.jaltetec.kraken.utils

enum class LoadState {
    IDLE, LOADING, OK, ERROR
}
