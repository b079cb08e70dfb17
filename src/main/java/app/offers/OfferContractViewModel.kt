/*
 * Supplies the two page loads that BasePagingViewModel asks for. Both go through one cursor call
 * on the contracts API.
 */
package app.offers

import app.paging.BasePagingViewModel
import com.quavedor.data.offer.contract.OfferContract
import io.reactivex.Single

/**
 * Pages through every offer contract the rider holds or held, newest first; a next page is the
 * contracts before the last one shown.
 */
class OfferContractViewModel(
    private val contractsApi: ContractsApi
) : BasePagingViewModel<OfferContract>() {

    /**
     * A null cursor asks for the first page.
     */
    override fun fetchInitialPage(): Single<List<OfferContract>> = contractsApi.getContractsBefore(null)

    /**
     * lastId is the id of the last contract shown. After showing c1 to c20, the next page asks for
     * the contracts before c20.
     */
    override fun fetchPage(lastId: String): Single<List<OfferContract>> = contractsApi.getContractsBefore(lastId)
}
