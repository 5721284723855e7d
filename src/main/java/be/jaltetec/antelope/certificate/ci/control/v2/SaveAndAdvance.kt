/*
 * In this order, requests the page after the current one, resets check to false, then saves the
 * information.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import com.google.accompanist.pager.PagerState

private suspend fun saveAndAdvance(vm: ControlV2ViewModel, pagerState: PagerState) {
    vm.tabPage.emit(pagerState.currentPage + 1)
    vm.check.emit(false)
    vm.saveInformation()
}
