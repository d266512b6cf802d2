/*
 * Pairs a collected field's id with the value given for it.
 */
package uniffi.yttrium_wcpay

data class CollectDataFieldResult (
    var id: kotlin.String, 
    var value: kotlin.String
) {
    companion object
}
