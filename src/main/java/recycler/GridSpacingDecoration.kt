/*
 * Spaces grid items evenly by splitting each inner gap between its two neighbouring columns;
 * includeEdge also puts a full spacing on the outer sides and above the first row.
 */
package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(

    private val spacing: Int,
    private val includeEdge: Boolean

) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val column = position % spanCount // item column
        if (includeEdge) {
            // Example with spacing 12 and three columns: left/right come out 12/4, 8/8 and 4/12,
            // so each inner gap sums to 12 and both edges get 12.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Same example: 0/8, 4/4 and 8/0, giving inner gaps of 12 and no outer margin.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

}
