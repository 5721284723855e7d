/*
 * Singleton mutable property reference that lets untyped callers get and set the Int
 * exigenceRoomVentilationChoice of a ControlInformation, named by its int getter descriptor.
 */
package be.jaltetec.antelope.certificate.ci

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * choix pour la ventilation du local chaudière
 */
internal object ExigenceRoomVentilationChoiceProperty : MutablePropertyReference1Impl(ControlInformation::class.java, "exigenceRoomVentilationChoice", "getExigenceRoomVentilationChoice()I", 0) {
  override operator fun get(receiver: Any?): Any? {
    return (receiver as ControlInformation).exigenceRoomVentilationChoice
  }

  /**
   * A Short, Long or Double is accepted and narrowed by toInt, so 2.0 stores 2; null fails the
   * cast.
   */
  override operator fun set(receiver: Any?, value: Any?) {
    (receiver as ControlInformation).exigenceRoomVentilationChoice = (value as Number).toInt()
  }
}
