package be.jaltetec.kraken.objects.errors

import be.jaltetec.kraken.objects.ReportSeverity
import com.google.gson.annotations.SerializedName

/**
 * A DTO for retrieving errors.
 *
 * @property severity The severity of the error.
 * @property subject The actual error message.
 */
data class ErrorDTO (
  @SerializedName("Level")
  val severity: ReportSeverity,

  @SerializedName("Subject")
  val subject: String
)
