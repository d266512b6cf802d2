/*
 * Mutable record of an amount's unit, its value as text, and display.
 */
package uniffi.yttrium_wcpay

data class PayAmount (
    var unit: kotlin.String, 
    var value: kotlin.String, 
    var display: AmountDisplay
) {
    companion object
}
