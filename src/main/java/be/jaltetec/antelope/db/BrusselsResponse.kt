/*
 * Enumerates the outcomes that validateTechnician reports, each constant carrying a
 * localizedMessage that starts out empty.
 */
package be.jaltetec.antelope.db

/**
 * localizedMessage is a var on singleton constants, so a message set on one constant is seen by
 * every holder of it.
 */
enum class BrusselsResponse(var localizedMessage: String = "") {
    FLANDERS_APPROVAL_NON_EXISTENT,
    FLANDERS_APPROVAL_MISMATCH,
    API_ERROR_SERVER,
    API_ERROR_CLIENT,
    BXL_REFRESH_TOKEN_LOST,
    BXL_REGISTER_NO_REFRESH,
    BXL_REGISTER_NULL,
    BXL_MISMATCH,
    BXL_REGISTER_REFRESH_TOKEN_NULL,
    BXL_REGISTER_SAVE_ERROR,
    API_UNAVAILABLE,
    JWT_MISSING,
    TECH_INSUFFICIENT_FOR_VALIDATION,
    USER_NOT_ACTIVATED,
    USER_UNKNOWN,
    UNKNOWN,
    OK
}
