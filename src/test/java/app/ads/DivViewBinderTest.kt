/*
 * Tests DivViewBinder through MapBinder, a subclass whose entry store is a map keyed by id and
 * name. Its renders return the div paired with the resolver, which shows which render ran and with
 * what arguments. The three tests cover impression counting and reset against the store, dispatch
 * from each DivType to the matching render, and component lookup through providers registered by
 * class.
 */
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
        /**
         * lookupEntry and saveEntry build the same id/name key, so status plays no part in
         * matching; the stored entry with status old is found for the new one.
         */
        override fun lookupEntry(id: String, name: String) = stored["$id/$name"]
        override fun saveEntry(entry: AdCacheEntry) { stored["${entry.id}/${entry.name}"] = entry }
        override fun renderImage(div: ImageDiv, resolver: Resolver) = div to resolver
        override fun renderText(div: TextDiv, resolver: Resolver) = div to resolver
        override fun renderContainer(div: ContainerDiv, resolver: Resolver) = div to resolver
        override fun renderContainerItem(div: ContainerItemDiv, resolver: Resolver) = div to resolver
        override fun renderGrid(div: GridDiv, resolver: Resolver) = div to resolver
        override fun renderGallery(div: GalleryDiv, resolver: Resolver) = div to resolver
        override fun renderPager(div: PagerDiv, resolver: Resolver) = div to resolver
        override fun renderTabs(div: TabsDiv, resolver: Resolver) = div to resolver
        override fun renderCustom(div: CustomDiv, resolver: Resolver) = div to resolver
        override fun renderSlider(div: SliderDiv, resolver: Resolver) = div to resolver
        override fun renderInput(div: InputDiv, resolver: Resolver) = div to resolver
        override fun renderSelect(div: SelectDiv, resolver: Resolver) = div to resolver
        override fun renderSeparator(div: SeparatorDiv, resolver: Resolver) = div to resolver
        /**
         * renderState takes the resolver first, unlike the other renders, yet it still returns div
         * to resolver, so the single assertion in the dispatch test fits every type.
         */
        override fun renderState(resolver: Resolver, div: StateDiv) = div to resolver
        override fun renderNativeAd(loader: MaxNativeAdLoader, ad: MaxAd) {}
        override fun bindView(view: StateDivView) {}
        override fun getProvider(c: Class<*>) = providers[c]
        /**
         * getValue throws NoSuchElementException for an unregistered class, whereas getProvider
         * answers null.
         */
        override fun getSetProvider(c: Class<*>) = providers.getValue(c)
        override fun getName() = "map"
    }

    @Test
    fun impressionsAreCountedAndResetInTheStore() {
        val binder = MapBinder()
        binder.saveEntry(AdCacheEntry("ad", "banner", "old").apply { count = 4 })
        val entry = AdCacheEntry("ad", "banner", "new")
        // The binder counts from the stored entry, not the passed one. The stored count is 4, and
        // 4 plus one gives 5, even though the new entry started at 0. Both copies end at 5.
        binder.recordImpression(entry)
        assertEquals(5, entry.count)
        assertEquals(5, binder.stored["ad/banner"]!!.count)
        // Reset zeroes both the passed entry and the stored one.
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
        // Builds the payload and its wrapper from one instance, so the expected pair holds the
        // very object the render must receive.
        fun <T : Any> div(value: T, type: (T) -> DivType) = value to type(value)
        val divs = listOf(
            div(ImageDiv(), DivType::Image), div(TextDiv(), DivType::Text),
            div(ContainerDiv(), DivType::Container), div(ContainerItemDiv(), DivType::ContainerItem),
            div(GridDiv(), DivType::Grid), div(GalleryDiv(), DivType::Gallery), div(PagerDiv(), DivType::Pager),
            div(TabsDiv(), DivType::Tabs), div(CustomDiv(), DivType::Custom), div(SliderDiv(), DivType::Slider),
            div(InputDiv(), DivType::Input), div(SelectDiv(), DivType::Select),
            div(SeparatorDiv(), DivType::Separator), div(StateDiv(), DivType::State),
        )
        // The payload classes lack equals, so each pair matches only if renderDiv passed on the
        // identical div and resolver.
        for ((value, type) in divs) assertEquals(value to resolver, binder.renderDiv(type, resolver))
    }

    @Test
    fun componentsAreLookedUpThroughTheProviders() {
        val binder = MapBinder()
        binder.providers[String::class.java] = ComponentLookup.Provider { "one" }
        binder.providers[Int::class.java] = ComponentLookup.Provider { setOf(1, 2) }
        assertEquals("one", binder.get(String::class.java))
        // No provider is registered for Long, so get yields null rather than throwing.
        assertNull(binder.get(Long::class.java))
        assertEquals(setOf(1, 2), binder.getAll(Int::class.java))
        // The String provider returns a string, not a set, so getAll fails with ClassCastException
        // when it treats that value as a set.
        assertThrows(ClassCastException::class.java) { binder.getAll(String::class.java) }
    }
}
