// Stand-in for the ad SDK's condition callback.
package g9

fun interface k_2 {
    fun a(): Boolean
}
