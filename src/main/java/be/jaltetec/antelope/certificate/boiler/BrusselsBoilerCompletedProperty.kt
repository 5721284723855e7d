package be.jaltetec.antelope.certificate.boiler

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * A handle to the brusselsBoilerCompleted boolean of a Boiler.
 */
internal object BrusselsBoilerCompletedProperty : MutablePropertyReference1Impl(Boiler::class.java, "brusselsBoilerCompleted", "getBrusselsBoilerCompleted()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Boiler).brusselsBoilerCompleted
    /**
     * The value must already be a Boolean, so a boxed 1 or the string "true" fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Boiler).brusselsBoilerCompleted = value as Boolean }
}
