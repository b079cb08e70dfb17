package app.rental.errordismissal

/**
 * Non-instantiable type.
 */
sealed class NonInstantiable
