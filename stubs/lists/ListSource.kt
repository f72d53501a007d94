// Stand-in for the ad SDK's list sources.
package lists

interface ListSource {
    fun interface Provider {
        fun getList(): List<Any?>
    }
}
