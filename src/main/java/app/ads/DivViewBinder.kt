/*
 * Keeps a per-entry impression counter in a store reached through lookupEntry and saveEntry, and
 * sends each DivType variant to its matching abstract render method. The two counter methods fetch
 * the stored record, or build a new one from the entry's id, name and status. They then change the
 * record's count, save it, and copy its count and a fresh timestamp back into the caller's entry.
 * The bindView overloads are empty hooks that subclasses may override, except the StateDivView
 * one, which every subclass must supply. Component lookups are answered through getProvider and
 * getSetProvider.
 */
package app.ads

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import cache.AdCacheEntry
import components.ComponentLookup
import divview.FrameDivView
import divview.GifDivView
import divview.GridDivView
import divview.ImageDivView
import divview.IndicatorDivView
import divview.LinearDivView
import divview.PagerDivView
import divview.RecyclerDivView
import divview.SelectDivView
import divview.SeparatorDivView
import divview.SliderDivView
import divview.StateDivView
import divview.TextDivView
import divview.VideoDivView
import div.ContainerDiv
import div.ContainerItemDiv
import div.CustomDiv
import div.DivType
import div.GalleryDiv
import div.GridDiv
import div.ImageDiv
import div.InputDiv
import div.PagerDiv
import div.SelectDiv
import div.SeparatorDiv
import div.SliderDiv
import div.StateDiv
import div.TabsDiv
import div.TextDiv
import expressions.Resolver

abstract class DivViewBinder : ComponentLookup {
    /** Increments the stored counter of [entry] and copies the new count back into [entry]. */
    open fun recordImpression(entry: AdCacheEntry) {
        // With no stored record, the starting count is whatever the AdCacheEntry constructor sets,
        // not the caller's entry.count.
        val cached = findEntry(entry) ?: AdCacheEntry(entry.id, entry.name, entry.status)
        cached.timestamp = System.currentTimeMillis()
        // For example, a stored count of 3 becomes 4 and is saved, and entry.count is then set to
        // 4 even if it held another value.
        cached.count += 1
        saveEntry(cached)
        // The clock is read a second time, so the caller's timestamp can be a few milliseconds
        // later than the saved one.
        entry.timestamp = System.currentTimeMillis()
        entry.count = cached.count
    }

    /** Resets the stored counter of [entry] and copies the new count back into [entry]. */
    open fun resetImpressions(entry: AdCacheEntry) {
        // The record is still created and saved when none exists, so a reset always leaves a
        // stored record with count 0.
        val cached = findEntry(entry) ?: AdCacheEntry(entry.id, entry.name, entry.status)
        cached.timestamp = System.currentTimeMillis()
        cached.count = 0
        saveEntry(cached)
        entry.timestamp = System.currentTimeMillis()
        entry.count = cached.count
    }

    /**
     * Records match on id and name only, so two entries that differ only in status share one
     * stored counter.
     */
    open fun findEntry(entry: AdCacheEntry): AdCacheEntry? {
        return lookupEntry(entry.id, entry.name)
    }

    /**
     * Returns null when nothing is stored, and both counter methods then create a new record.
     */
    abstract fun lookupEntry(id: String, name: String): AdCacheEntry?

    abstract fun saveEntry(entry: AdCacheEntry)

    open fun bindView(view: LinearDivView) {}

    open fun bindView(view: GridDivView) {}

    open fun bindView(view: SelectDivView) {}

    open fun bindView(view: RecyclerDivView) {}

    open fun bindView(view: VideoDivView) {}

    open fun bindView(view: SeparatorDivView) {}

    open fun bindView(view: IndicatorDivView) {}

    open fun bindView(view: TextDivView) {}

    /**
     * Overloads are chosen by the argument's static type, so any view typed as plain View lands
     * here even if it is one of the div views.
     */
    open fun bindView(view: View) {}

    open fun bindView(view: GifDivView) {}

    open fun bindView(view: PagerDivView) {}

    open fun bindView(view: ImageDivView) {}

    open fun bindView(view: SliderDivView) {}

    open fun bindView(view: FrameDivView) {}

    abstract fun renderImage(div: ImageDiv, resolver: Resolver): Any?

    abstract fun renderText(div: TextDiv, resolver: Resolver): Any?

    abstract fun renderContainer(div: ContainerDiv, resolver: Resolver): Any?

    abstract fun renderContainerItem(div: ContainerItemDiv, resolver: Resolver): Any?

    abstract fun renderGrid(div: GridDiv, resolver: Resolver): Any?

    abstract fun renderGallery(div: GalleryDiv, resolver: Resolver): Any?

    abstract fun renderPager(div: PagerDiv, resolver: Resolver): Any?

    abstract fun renderTabs(div: TabsDiv, resolver: Resolver): Any?

    abstract fun renderCustom(div: CustomDiv, resolver: Resolver): Any?

    abstract fun renderSlider(div: SliderDiv, resolver: Resolver): Any?

    abstract fun renderInput(div: InputDiv, resolver: Resolver): Any?

    abstract fun renderSelect(div: SelectDiv, resolver: Resolver): Any?

    abstract fun renderSeparator(div: SeparatorDiv, resolver: Resolver): Any?

    abstract fun renderState(resolver: Resolver, div: StateDiv): Any?

    open fun renderDiv(div: DivType, resolver: Resolver): Any? {
        // Because this when is used as a value and has no else branch, the compiler rejects it
        // until every DivType subtype has a branch.
        return when (div) {
            is DivType.Container -> renderContainer(div.value, resolver)
            is DivType.Gallery -> renderGallery(div.value, resolver)
            is DivType.ContainerItem -> renderContainerItem(div.value, resolver)
            is DivType.Slider -> renderSlider(div.value, resolver)
            is DivType.Image -> renderImage(div.value, resolver)
            is DivType.Grid -> renderGrid(div.value, resolver)
            is DivType.Separator -> renderSeparator(div.value, resolver)
            is DivType.Custom -> renderCustom(div.value, resolver)
            is DivType.State -> renderState(resolver, div.value)
            is DivType.Select -> renderSelect(div.value, resolver)
            is DivType.Text -> renderText(div.value, resolver)
            is DivType.Pager -> renderPager(div.value, resolver)
            is DivType.Input -> renderInput(div.value, resolver)
            is DivType.Tabs -> renderTabs(div.value, resolver)
        }
    }


    abstract fun renderNativeAd(loader: MaxNativeAdLoader, ad: MaxAd)

    /**
     * The only abstract bindView, so subclasses cannot skip binding state views.
     */
    abstract fun bindView(view: StateDivView)

    override fun get(c: Class<*>): Any? {
        // Returns null when no provider is registered for the class.
        return getProvider(c)?.get()
    }

    override fun getAll(c: Class<*>): Set<*> {
        // The cast throws ClassCastException if the provider yields something that is not a Set.
        return getSetProvider(c).get() as Set<*>
    }

    abstract fun getName(): String
}
