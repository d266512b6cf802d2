/*
 * An Action crosses as its single walletRpc value. Its wire form and its size are exactly those of
 * FfiConverterTypeWalletRpcAction, with no tag or count added.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeAction: FfiConverterRustBuffer<Action> {
    override fun read(buf: ByteBuffer): Action {
        return Action(
            walletRpc = FfiConverterTypeWalletRpcAction.read(buf),
        )
    }

    override fun allocationSize(value: Action) = (
            FfiConverterTypeWalletRpcAction.allocationSize(value.walletRpc)
    )

    override fun write(value: Action, buf: ByteBuffer) {
        FfiConverterTypeWalletRpcAction.write(value.walletRpc, buf)
    }
}
