/*
 * Passes shift calls to ShiftRemoteSource, and after a successful open, close or safe drop saves
 * the returned register through RegisterRepository before handing back the same Result; errors
 * skip the save.
 */
package dorsavo.driver.repository.shift

import com.github.michaelbull.result.onSuccess
import dorsavo.driver.repository.register.RegisterRepository

class ShiftRepository(
    private val api: ShiftRemoteSource,
    private val registerRepository: RegisterRepository,
) {

    /**
     * Always asks for the "jpeg" report format; only the width varies.
     */
    suspend fun downloadXReport(
        width: Int,
    ) = api.downloadXReport(
        width,
        "jpeg",
    )

    suspend fun openShift(amount: Double, vehicleId: Int?) =
        api.openShift(amount, vehicleId)
            .onSuccess {
                registerRepository.saveRegister(it)
            }

    suspend fun closeShift(amount: Double) =
        api.closeShift(amount)
            .onSuccess {
                registerRepository.saveRegister(it)
            }

    suspend fun safeDrop(amount: Double) =
        api.safeDrop(amount)
            .onSuccess {
                registerRepository.saveRegister(it)
            }
}
