// Stand-in for the Nimbus ads SDK error (not the vendor's code).
package com.valtator

class NimbusError(
    @JvmField val errorType: ErrorType,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause) {

    enum class ErrorType {
        NO_BID,
        NETWORK_ERROR,
        RENDERER_ERROR,
        CONTROLLER_ERROR,
    }

    interface Listener {
        fun onError(error: NimbusError) {}
    }
}
