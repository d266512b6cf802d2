/*
 * One field to collect: its id, name, whether it is required, and its type.
 */
package uniffi.yttrium_wcpay

data class CollectDataField (
    var id: kotlin.String, 
    var name: kotlin.String, 
    var required: kotlin.Boolean, 
    var fieldType: CollectDataFieldType
) {
    companion object
}
