package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration adding [verticalSpacing] between items and [horizontalSpacing] as start and end space
 */
internal class EdgeSpacingDecoration(
        private val verticalSpacing: Int = 0,
        private val horizontalSpacing: Int = 0,
        private val includeTopEdge : Boolean = false,
        private val includeBottomEdge : Boolean = false
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // Uses the state's item count, so lastIndex is -1 for an empty list.
    val lastIndex = state.itemCount - 1

    // Despite the flag name, the first item gets top spacing only when includeTopEdge is false.
    if (position == 0 && !includeTopEdge) {
        outRect.top = verticalSpacing
    }
    outRect.left = horizontalSpacing
    outRect.right = horizontalSpacing
    // with includeBottomEdge the last item gets no bottom spacing
    if (!(includeBottomEdge && position == lastIndex)) {
      outRect.bottom = verticalSpacing
    }
  }
}
