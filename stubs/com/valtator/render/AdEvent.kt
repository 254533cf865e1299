// Stand-in for the Nimbus ads SDK ad events (not the vendor's code).
package com.valtator.render

enum class AdEvent {
    LOADED,
    IMPRESSION,
    CLICKED,
    PAUSED,
    RESUMED,
    COMPLETED,
    DESTROYED,
}
