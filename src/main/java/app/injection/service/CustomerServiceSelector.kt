/*
 * Builds a shared stream of customer service contact options for the user. It starts from the
 * user's rental system, or from the first known system when the user has none. buildOptions gives
 * a single number when that system has a phone. Otherwise it derives the options from every known
 * system.
 */
package app.injection.service

import app.di.AppLanguageApiCodeProvider
import app.di.booking.RentalSystemRepository
import app.extensions.Optional
import app.extensions.PhoneNumberFormatter
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.feature.customerservice.ServicePhoneNumber
import io.reactivex.Observable

class CustomerServiceSelector(
    private val systemsController: RentalSystemRepository,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val appLanguageApiCodeProvider: AppLanguageApiCodeProvider
) {
    /**
     * switchMap drops the previous inner stream, so the options follow only the newest system.
     * replay(1).refCount() shares one upstream subscription and gives late subscribers the latest
     * option. It disposes the upstream when the last subscriber leaves.
     */
    val serviceOptions: Observable<CustomerServiceData> = systemsController
        .observeUserSystem()
        .switchMap {
            when (it) {
                is Optional.Some -> Observable.just(it)
                Optional.None -> systemsController.observeSystems().map(FirstOptionalMapper)
            }
        }
        .switchMap { option -> buildOptions(option.getOrNull()) }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    private fun formatPhoneNumber(system: RentalSystem): String? = system
        .phone
        ?.let(phoneNumberFormatter::format)

    private fun buildDefaultOptions(): Observable<CustomerServiceData> = systemsController
        .observeSystems()
        .map {
            val systemsWithPhones = it.filter { it.phone != null }
            val phoneNumbers = systemsWithPhones.mapNotNull { it.phone }.toSet()
            // The switch counts distinct raw numbers. Systems A "1" and B "1" give Single built
            // from A. Systems A "1", B "2" and C "1" give Multiple with three entries, one per
            // system.
            when (phoneNumbers.size) {
                0 -> CustomerServiceData.Empty
                1 -> {
                    val formattedPhone = formatPhoneNumber(systemsWithPhones.first())
                    CustomerServiceData.Single(phoneNumber = formattedPhone!!)
                }
                else -> {
                    val servicePhoneNumbers = systemsWithPhones.map { toServicePhoneNumber(it) }
                    CustomerServiceData.Multiple(phoneNumbers = servicePhoneNumbers)
                }
            }
        }

    private fun buildOptions(system: RentalSystem?): Observable<CustomerServiceData> = when {
        // A null system, or one without a phone, falls through to the options built from all
        // systems.
        system?.phone != null -> {
            val phoneNumber = formatPhoneNumber(system)
            Observable.just(CustomerServiceData.Single(phoneNumber = phoneNumber!!))
        }
        else -> buildDefaultOptions()
    }

    private fun toServicePhoneNumber(system: RentalSystem): ServicePhoneNumber {
        val systemName = system.getLocalizedName(appLanguageApiCodeProvider.locale)
        val formattedPhone = formatPhoneNumber(system)!!
        return ServicePhoneNumber(serviceName = systemName, formattedPhoneNumber = formattedPhone)
    }
}
