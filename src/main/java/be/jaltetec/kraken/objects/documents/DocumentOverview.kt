package be.jaltetec.kraken.objects.documents

/**
 * A document as the overview and tree calls return it.
 */
class DocumentOverview : Document {
    constructor() : super()
    constructor(copy: DocumentOverview) : super(copy)
}
