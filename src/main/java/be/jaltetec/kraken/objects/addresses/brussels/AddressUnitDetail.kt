/*
 * Pairs an AddressUnit with an optional Bitmap and a loading flag in one value.
 */
package be.jaltetec.kraken.objects.addresses.brussels

import android.graphics.Bitmap

data class AddressUnitDetail(val unit: AddressUnit,
                             val image: Bitmap?,
                             val loading: Boolean)
