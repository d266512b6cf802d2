/*
 * Turns a WalletRpcAction into bytes and back as three strings in the fixed order chainId, method,
 * params, each through FfiConverterString; allocationSize adds the three sizes that converter
 * reports.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeWalletRpcAction: FfiConverterRustBuffer<WalletRpcAction> {
    override fun read(buf: ByteBuffer): WalletRpcAction {
        // Reading must follow write's order, since the bytes carry no field names.
        return WalletRpcAction(
            chainId = FfiConverterString.read(buf),
            method = FfiConverterString.read(buf),
            params = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: WalletRpcAction) = (
            FfiConverterString.allocationSize(value.chainId) +
            FfiConverterString.allocationSize(value.method) +
            FfiConverterString.allocationSize(value.params)
    )

    override fun write(value: WalletRpcAction, buf: ByteBuffer) {
        FfiConverterString.write(value.chainId, buf)
        FfiConverterString.write(value.method, buf)
        FfiConverterString.write(value.params, buf)
    }
}
