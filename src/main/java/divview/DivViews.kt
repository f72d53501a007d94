/*
 * Declares one view subclass per div kind, each extending an Android widget or layout without
 * adding any behaviour.
 */
package divview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// The views that DivViewBinder binds, one per div kind.
class LinearDivView(context: Context) : LinearLayout(context)
/**
 * Each has only the Context constructor, so these views are made in code; inflating them from XML
 * would also need a constructor that takes an AttributeSet.
 */
class GridDivView(context: Context) : GridLayout(context)
class SelectDivView(context: Context) : Spinner(context)
class RecyclerDivView(context: Context) : RecyclerView(context)
class VideoDivView(context: Context) : FrameLayout(context)
class SeparatorDivView(context: Context) : View(context)
class IndicatorDivView(context: Context) : View(context)
class TextDivView(context: Context) : TextView(context)
class GifDivView(context: Context) : ImageView(context)
class PagerDivView(context: Context) : FrameLayout(context)
class ImageDivView(context: Context) : ImageView(context)
class SliderDivView(context: Context) : View(context)
class FrameDivView(context: Context) : FrameLayout(context)
/**
 * StateDivView is the type that DivViewBinder's bindView takes.
 */
class StateDivView(context: Context) : FrameLayout(context)
