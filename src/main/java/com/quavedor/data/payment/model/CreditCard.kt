package com.quavedor.data.payment.model

import tz.Clock
import tz.p_2

// Compares the card's expiry against the current value taken from the clock.
fun UserPaymentMethod.CreditCard.isExpired(clock: Clock = Clock.systemDefaultZone()) =
    expiry.C(p_2.E(clock))
