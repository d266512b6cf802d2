/*
 * The three kinds of field to collect: text, date or checkbox.
 */
package uniffi.yttrium_wcpay

enum class CollectDataFieldType {
    TEXT,
    DATE,
    CHECKBOX;
    companion object
}
