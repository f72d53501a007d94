/*
 * Models a div as a sealed wrapper over fourteen payload classes. This lets a when over DivType be
 * exhaustive, and each branch receives its typed value.
 */
package div

/**
 * The payload classes have no members, so equality between them is by identity; DivViewBinderTest
 * relies on that to check that the same instance is passed through.
 */
class ImageDiv
class TextDiv
class ContainerDiv
class ContainerItemDiv
class GridDiv
class GalleryDiv
class PagerDiv
class TabsDiv
class CustomDiv
class SliderDiv
class InputDiv
class SelectDiv
class SeparatorDiv
class StateDiv

/** A div of one of the known types, holding it as its [value]. */
sealed class DivType {
    class Image(val value: ImageDiv) : DivType()
    class Text(val value: TextDiv) : DivType()
    class Container(val value: ContainerDiv) : DivType()
    class ContainerItem(val value: ContainerItemDiv) : DivType()
    class Grid(val value: GridDiv) : DivType()
    class Gallery(val value: GalleryDiv) : DivType()
    class Pager(val value: PagerDiv) : DivType()
    class Tabs(val value: TabsDiv) : DivType()
    class Custom(val value: CustomDiv) : DivType()
    class Slider(val value: SliderDiv) : DivType()
    class Input(val value: InputDiv) : DivType()
    class Select(val value: SelectDiv) : DivType()
    class Separator(val value: SeparatorDiv) : DivType()
    class State(val value: StateDiv) : DivType()
}
