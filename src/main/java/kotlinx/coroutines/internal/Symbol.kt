package kotlinx.coroutines.internal

/**
 * A unique marker object, told apart by identity; [symbol] only names it when printed.
 */
internal class Symbol(@JvmField val symbol: String) {
    /**
     * Printed in angle brackets, so CLOSED prints as <CLOSED>.
     */
    override fun toString(): String = "<$symbol>"
}
