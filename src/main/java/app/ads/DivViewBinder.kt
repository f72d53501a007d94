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
        // When nothing is stored, a new entry is built from id, name and status and then saved.
        val cached = findEntry(entry) ?: AdCacheEntry(entry.id, entry.name, entry.status)
        cached.timestamp = System.currentTimeMillis()
        cached.count += 1
        saveEntry(cached)
        entry.timestamp = System.currentTimeMillis()
        // The entry takes its count from the saved copy, so both agree: a stored 4 becomes 5 in
        // each. The timestamps come from separate clock reads and may differ slightly.
        entry.count = cached.count
    }

    /** Resets the stored counter of [entry] and copies the new count back into [entry]. */
    open fun resetImpressions(entry: AdCacheEntry) {
        val cached = findEntry(entry) ?: AdCacheEntry(entry.id, entry.name, entry.status)
        cached.timestamp = System.currentTimeMillis()
        // Zero is saved even when nothing was stored before, so a stored record exists afterwards.
        cached.count = 0
        saveEntry(cached)
        entry.timestamp = System.currentTimeMillis()
        entry.count = cached.count
    }

    /**
     * Entries are matched by id and name only, so status plays no part in the lookup.
     */
    open fun findEntry(entry: AdCacheEntry): AdCacheEntry? {
        return lookupEntry(entry.id, entry.name)
    }

    abstract fun lookupEntry(p0: String, p1: String): AdCacheEntry?

    abstract fun saveEntry(p0: AdCacheEntry)

    /**
     * These overloads are chosen at compile time by the argument's declared type. A div view held
     * as a plain View goes to bindView(View). The defaults do nothing.
     */
    open fun bindView(p0: LinearDivView) {}

    open fun bindView(p0: GridDivView) {}

    open fun bindView(p0: SelectDivView) {}

    open fun bindView(p0: RecyclerDivView) {}

    open fun bindView(p0: VideoDivView) {}

    open fun bindView(p0: SeparatorDivView) {}

    open fun bindView(p0: IndicatorDivView) {}

    open fun bindView(p0: TextDivView) {}

    open fun bindView(p0: View) {}

    open fun bindView(p0: GifDivView) {}

    open fun bindView(p0: PagerDivView) {}

    open fun bindView(p0: ImageDivView) {}

    open fun bindView(p0: SliderDivView) {}

    open fun bindView(p0: FrameDivView) {}

    abstract fun renderImage(p0: ImageDiv, resolver: Resolver): Any?

    abstract fun renderText(p0: TextDiv, resolver: Resolver): Any?

    abstract fun renderContainer(p0: ContainerDiv, resolver: Resolver): Any?

    abstract fun renderContainerItem(p0: ContainerItemDiv, resolver: Resolver): Any?

    abstract fun renderGrid(p0: GridDiv, resolver: Resolver): Any?

    abstract fun renderGallery(p0: GalleryDiv, resolver: Resolver): Any?

    abstract fun renderPager(p0: PagerDiv, resolver: Resolver): Any?

    abstract fun renderTabs(p0: TabsDiv, resolver: Resolver): Any?

    abstract fun renderCustom(p0: CustomDiv, resolver: Resolver): Any?

    abstract fun renderSlider(p0: SliderDiv, resolver: Resolver): Any?

    abstract fun renderInput(p0: InputDiv, resolver: Resolver): Any?

    abstract fun renderSelect(p0: SelectDiv, resolver: Resolver): Any?

    abstract fun renderSeparator(p0: SeparatorDiv, resolver: Resolver): Any?

    abstract fun renderState(resolver: Resolver, p0: StateDiv): Any?

    open fun renderDiv(p0: DivType, resolver: Resolver): Any? {
        // This when has no else branch, so a new DivType subtype will not compile until a branch
        // is added here.
        return when (p0) {
            is DivType.Container -> renderContainer(p0.value, resolver)
            is DivType.Gallery -> renderGallery(p0.value, resolver)
            is DivType.ContainerItem -> renderContainerItem(p0.value, resolver)
            is DivType.Slider -> renderSlider(p0.value, resolver)
            is DivType.Image -> renderImage(p0.value, resolver)
            is DivType.Grid -> renderGrid(p0.value, resolver)
            is DivType.Separator -> renderSeparator(p0.value, resolver)
            is DivType.Custom -> renderCustom(p0.value, resolver)
            is DivType.State -> renderState(resolver, p0.value)
            is DivType.Select -> renderSelect(p0.value, resolver)
            is DivType.Text -> renderText(p0.value, resolver)
            is DivType.Pager -> renderPager(p0.value, resolver)
            is DivType.Input -> renderInput(p0.value, resolver)
            is DivType.Tabs -> renderTabs(p0.value, resolver)
        }
    }


    abstract fun renderNativeAd(p0: MaxNativeAdLoader, p1: MaxAd)

    /**
     * Unlike the other view types, StateDivView binding is required of every subclass.
     */
    abstract fun bindView(p0: StateDivView)

    override fun get(c: Class<*>): Any? {
        // This returns null when no provider exists for the class.
        return getProvider(c)?.get()
    }

    override fun getAll(c: Class<*>): Set<*> {
        // The provided value must be a Set, or the cast throws ClassCastException.
        return getSetProvider(c).get() as Set<*>
    }

    abstract fun getName(): String
}
