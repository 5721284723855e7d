package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * l'état des conduits (colonnes et amenées d'air)
 */
internal object ExigenceChannelsStateProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceChannelsState", "getExigenceChannelsState()I", 0) {
  /**
   * The Int is returned boxed as Any; a receiver of any other type fails the cast.
   */
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceChannelsState
  }

  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceChannelsState = (value as Number).toInt()
  }
}
