/*
 * A Document whose parts list is mutable and starts empty unless supplied.
 */
package be.jaltetec.kraken.objects.documents

import be.jaltetec.kraken.objects.parts.Part

data class DocumentsWithStuff(
    override var parts: MutableList<Part> = mutableListOf<Part>()
) : Document()
