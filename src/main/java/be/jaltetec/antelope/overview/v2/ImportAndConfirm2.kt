package be.jaltetec.antelope.overview.v2

import be.jaltetec.kraken.objects.installations.InstallationDto

// Imports the installation and reports whether it succeeded.
internal suspend fun OverviewV2Activity.importAndConfirm2(dto: InstallationDto, onConfirm: (Boolean) -> Unit) =
    vm.import(dto).let(onConfirm)
