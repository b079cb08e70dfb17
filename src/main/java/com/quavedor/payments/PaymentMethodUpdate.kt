/*
 * Marker type for update payloads that the repository serializes and posts.
 */
package com.quavedor.payments

interface PaymentMethodUpdate
