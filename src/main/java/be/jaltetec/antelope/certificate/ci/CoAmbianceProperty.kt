/*
 * Singleton mutable property reference giving untyped get and set access to the Int coAmbiance of
 * a ControlInformation.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * mesures CO : test à l'ambiance
 */
internal object CoAmbianceProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "coAmbiance", "getCoAmbiance()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).coAmbiance
  }

  /**
   * Any Number is narrowed by toInt, so 3.9 stores 3; a null value fails the cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).coAmbiance = (value as Number).toInt()
  }
}
