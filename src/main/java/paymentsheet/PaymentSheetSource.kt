/*
 * Lets an implementer supply the callback that payment sheets report to.
 */
package paymentsheet

interface PaymentSheetSource {

	val callback: PaymentSheetCallback
}
