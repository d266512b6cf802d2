/*
 * Lists the fields to collect, with an optional URL and schema.
 */
package uniffi.yttrium_wcpay

data class CollectDataAction (
    var fields: List<CollectDataField>, 
    var url: kotlin.String?, 
    var schema: kotlin.String?
) {
    companion object
}
