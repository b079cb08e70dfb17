package com.quavedor.data.payment.model

import org.threeten.bp.Clock
import org.threeten.bp.YearMonth

// Compares the card's expiry against the current value taken from the clock.
fun UserPaymentMethod.CreditCard.isExpired(clock: Clock = Clock.systemDefaultZone()) =
    expiry.isBefore(YearMonth.now(clock))
