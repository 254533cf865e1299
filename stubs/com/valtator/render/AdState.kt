// Stand-in for the Nimbus ads SDK ad states (not the vendor's code).
package com.valtator.render

enum class AdState {
    LOADING,
    READY,
    RESUMED,
    PAUSED,
    DESTROYED,
}
