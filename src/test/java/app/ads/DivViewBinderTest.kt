package app.ads

import cache.AdCacheEntry
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import components.ComponentLookup
import div.*
import divview.StateDivView
import expressions.Resolver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DivViewBinderTest {
    /** Stores entries in a map and answers each render with the div and resolver it got. */
    private class MapBinder : DivViewBinder() {
        val stored = HashMap<String, AdCacheEntry>()
        val providers = HashMap<Class<*>, ComponentLookup.Provider>()
        override fun lookupEntry(p0: String, p1: String) = stored["$p0/$p1"]
        override fun saveEntry(p0: AdCacheEntry) { stored["${p0.id}/${p0.name}"] = p0 }
        override fun renderImage(p0: ImageDiv, resolver: Resolver) = p0 to resolver
        override fun renderText(p0: TextDiv, resolver: Resolver) = p0 to resolver
        override fun renderContainer(p0: ContainerDiv, resolver: Resolver) = p0 to resolver
        override fun renderContainerItem(p0: ContainerItemDiv, resolver: Resolver) = p0 to resolver
        override fun renderGrid(p0: GridDiv, resolver: Resolver) = p0 to resolver
        override fun renderGallery(p0: GalleryDiv, resolver: Resolver) = p0 to resolver
        override fun renderPager(p0: PagerDiv, resolver: Resolver) = p0 to resolver
        override fun renderTabs(p0: TabsDiv, resolver: Resolver) = p0 to resolver
        override fun renderCustom(p0: CustomDiv, resolver: Resolver) = p0 to resolver
        override fun renderSlider(p0: SliderDiv, resolver: Resolver) = p0 to resolver
        override fun renderInput(p0: InputDiv, resolver: Resolver) = p0 to resolver
        override fun renderSelect(p0: SelectDiv, resolver: Resolver) = p0 to resolver
        override fun renderSeparator(p0: SeparatorDiv, resolver: Resolver) = p0 to resolver
        override fun renderState(resolver: Resolver, p0: StateDiv) = p0 to resolver
        override fun renderNativeAd(p0: MaxNativeAdLoader, p1: MaxAd) {}
        override fun bindView(p0: StateDivView) {}
        override fun getProvider(c: Class<*>) = providers[c]
        override fun getSetProvider(c: Class<*>) = providers.getValue(c)
        override fun getName() = "map"
    }

    @Test
    fun impressionsAreCountedAndResetInTheStore() {
        val binder = MapBinder()
        binder.saveEntry(AdCacheEntry("ad", "banner", "old").apply { count = 4 })
        val entry = AdCacheEntry("ad", "banner", "new")
        binder.recordImpression(entry)
        assertEquals(5, entry.count)
        assertEquals(5, binder.stored["ad/banner"]!!.count)
        binder.resetImpressions(entry)
        assertEquals(0, entry.count)
        assertEquals(0, binder.stored["ad/banner"]!!.count)

        // Nothing stored: a new entry is saved, for a count and for a reset alike.
        binder.recordImpression(AdCacheEntry("ad", "native", "s"))
        assertEquals(1, binder.stored["ad/native"]!!.count)
        binder.resetImpressions(AdCacheEntry("other", "native", "s"))
        assertEquals(0, binder.stored["other/native"]!!.count)
    }

    @Test
    fun renderDivCallsTheRenderOfEachTypeWithItsValue() {
        val binder = MapBinder()
        val resolver = object : Resolver {}
        fun <T : Any> div(value: T, type: (T) -> DivType) = value to type(value)
        val divs = listOf(
            div(ImageDiv(), DivType::Image), div(TextDiv(), DivType::Text),
            div(ContainerDiv(), DivType::Container), div(ContainerItemDiv(), DivType::ContainerItem),
            div(GridDiv(), DivType::Grid), div(GalleryDiv(), DivType::Gallery), div(PagerDiv(), DivType::Pager),
            div(TabsDiv(), DivType::Tabs), div(CustomDiv(), DivType::Custom), div(SliderDiv(), DivType::Slider),
            div(InputDiv(), DivType::Input), div(SelectDiv(), DivType::Select),
            div(SeparatorDiv(), DivType::Separator), div(StateDiv(), DivType::State),
        )
        for ((value, type) in divs) assertEquals(value to resolver, binder.renderDiv(type, resolver))
    }

    @Test
    fun componentsAreLookedUpThroughTheProviders() {
        val binder = MapBinder()
        binder.providers[String::class.java] = ComponentLookup.Provider { "one" }
        binder.providers[Int::class.java] = ComponentLookup.Provider { setOf(1, 2) }
        assertEquals("one", binder.get(String::class.java))
        assertNull(binder.get(Long::class.java))
        assertEquals(setOf(1, 2), binder.getAll(Int::class.java))
        assertThrows(ClassCastException::class.java) { binder.getAll(String::class.java) }
    }
}
