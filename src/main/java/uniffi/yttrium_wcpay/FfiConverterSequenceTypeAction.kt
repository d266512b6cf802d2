/*
 * A list of actions is an Int count, then each action as FfiConverterTypeAction writes it.
 */
package uniffi.yttrium_wcpay

object FfiConverterSequenceTypeAction : FfiConverterSequence<Action>(FfiConverterTypeAction)
