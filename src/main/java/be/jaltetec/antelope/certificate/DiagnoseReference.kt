/*
 * Reference object for Certification's diagnose property, whose getter returns a Diagnostic; get
 * and set cast the receiver to Certification first.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.diagnostic.Diagnostic
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DiagnoseReference :
    MutablePropertyReference1Impl(
        Certification::class.java,
        "diagnose",
        "getDiagnose()Lbe/jaltetec/antelope/certificate/diagnostic/Diagnostic;",
        0
    ) {
    override fun get(receiver: Any?): Any? = (receiver as Certification).diagnose

    /**
     * Nullable cast: null clears the diagnostic, while a value of another type fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Certification).diagnose = value as Diagnostic?
    }
}
