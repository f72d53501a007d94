// Stand-in for the ad SDK's event listeners and their dispatch.
package com.yandex.mobile.ads.impl

/** An event, delivered to its listeners. */
open class n8_2 {
    fun interface a_2 {
        fun a(event: n8_2)
    }
}

object m70 {
    /** Receives a value to hand on. */
    fun interface a_2 {
        fun invoke(value: Any?)
    }
}

object um {
    /** Delivers [event] to [listener]. */
    @JvmStatic fun T(listener: n8_2.a_2, event: n8_2) = listener.a(event)
}
