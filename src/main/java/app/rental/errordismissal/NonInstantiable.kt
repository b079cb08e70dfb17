package app.rental.errordismissal

/**
 * Non-instantiable type.
 */
abstract class NonInstantiable
