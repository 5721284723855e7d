/*
 * Click handler usable as an (Offset) -> Unit callback. Each invocation starts CertificateActivity
 * from the given activity and passes the overview's orderId as the ORDER_ID extra.
 */
package be.jaltetec.antelope.overview.v2

import android.content.Context
import android.content.Intent

import androidx.compose.ui.geometry.Offset

import be.jaltetec.antelope.certificate.CertificateActivity
import be.jaltetec.antelope.overview.Overview

internal class OverviewCertificateClick(private val activity: OverviewV2Activity, private val context: Context, private val overview: Overview) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val intent = Intent(context, CertificateActivity::class.java).apply { putExtra("ORDER_ID", overview.orderId) }
        activity.startActivity(intent)
    }
}
