/*
 * Runs as the suspend step after signing: when the logged-in user works through an integrated
 * application, it passes the signer's name and email for the order's external number to
 * ChameleonProvider, then closes the signature activity.
 */
package be.jaltetec.antelope.certificate.signature

import be.jaltetec.antelope.db.contentprovider.ChameleonProvider
import be.jaltetec.antelope.login.LoginRepository
import kotlinx.coroutines.CoroutineScope

internal class SignatureActivityNextActionCoroutine(
    private val activity: SignatureActivity
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // ondertekenaar doorgeven bij een geïntegreerde applicatie
            val login = LoginRepository.getLogin()

            // A null login counts as not integrated, so nothing is sent and the activity just
            // finishes.
            if (login?.integratedApplication == true) {
                val ondertekenaarNaam = (activity.vm as SignatureViewModel).signature.naamOndertekenaar
                val ondertekenaarEmail = (activity.vm as SignatureViewModel).signature.emailOndertekenaar

                ChameleonProvider.updateSigner(
                    context = activity,
                    externalNumber = activity.vm.order.externalNumber,
                    name = ondertekenaarNaam,
                    mail = ondertekenaarEmail,
                )
            }

            activity.finish()
    }
}
