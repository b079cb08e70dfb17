package app.network

import a00.f_2
import a00.s_2
import ru.x_2

/**
 * Fetches current state of a pending transaction by its id.
 */
interface TransactionStatusApi {

    @f_2("v1/transactions/{id}")
    fun getTransaction(@s_2("id") transactionId: String): x_2<TransactionResult>
}
