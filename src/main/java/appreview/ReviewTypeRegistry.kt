package appreview

/**
 * Registro interno che mantiene la fabbrica attiva dell'implementazione di [ReviewTypeFactory].
 *
 * [ReviewDialogLocator] utilizza questo registro per creare il [ReviewDialog],
 * invocando il metodo [ReviewTypeFactory.create] della fabbrica precedentemente registrata.
 *
 * ## Regole:
 * - La registrazione può avvenire **una sola volta** per ciclo di vita del processo.
 * - Tentativi di registrare più di una fabbrica causano un [IllegalStateException].
 */
internal object ReviewTypeRegistry {

  /**
   * Null until the first registration; readable from outside, but set only through register.
   */
  var registeredType: ReviewTypeFactory? = null
    private set

  /**
   * Registra la fabbrica di un tipo di recensione, rendendola disponibile
   * per la creazione di un [ReviewDialog] tramite [ReviewDialogLocator.findDialog].
   *
   * @param appReviewType La fabbrica concreta del tipo di recensione da registrare.
   * @throws IllegalStateException se esiste già una fabbrica registrata.
   */
  fun register(appReviewType: ReviewTypeFactory) {
    // A second call throws even when it passes the same factory, so registration must run once per
    // process.
    if (this.registeredType != null) {
      throw IllegalStateException("AppReviewTypeCompanion already registered. Existing instance ${registeredType}, tried to register $appReviewType")
    }
    // The check and the assignment are not synchronized; concurrent calls could both register.
    registeredType = appReviewType
  }
}
