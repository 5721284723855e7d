/*
 * Exception whose only content is the message passed to its constructor.
 */
package be.jaltetec.antelope.db.contentprovider

class SelectionArgsException(message: String) : Exception(message)
