package be.jaltetec.testotradecom;

/**
 * State of the exchange with a Testo instrument, as the instrument classes report it through
 * getErrorState().
 */
public enum CommunicationError {
    NoError,
    Timeout,
    InvalidResponse
}
