/*
 * Models an offer's detail payload as filled in by Gson, with equals, hashCode and toString
 * written over every field. Most fields are private or have private setters, so outside code
 * reaches only id, price, bodyHtml and notApplicable.
 */
package offer

import com.quavedor.common.gson.StringAsColorIntTypeAdapter
import com.quavedor.common.model.Money
import com.quavedor.data.offer.OfferItem
import com.quavedor.offer.detail.NotApplicableInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class OfferDetails : OfferItem {

    override var id: Int = 0

    /**
     * equals, hashCode and toString all read title, so calling any of them before deserialization
     * sets it throws UninitializedPropertyAccessException.
     */
    private lateinit var title: String

    private var description: String? = null

    /**
     * The JSON key for this field is "kind", not "category".
     */
    @SerializedName("kind")
    private var category: OfferItem.OfferCategory? = null

    var price: Money? = null
        private set

    private var topUpCredit: Money? = null

    /**
     * Both color fields are read through StringAsColorIntTypeAdapter instead of Gson's default Int
     * handling.
     */
    @JsonAdapter(StringAsColorIntTypeAdapter::class)
    private var textColor: Int? = null

    @JsonAdapter(StringAsColorIntTypeAdapter::class)
    private var backgroundColor: Int? = null

    private var imageUrl: String? = null

    var bodyHtml: String? = null
        private set

    var notApplicable: NotApplicableInfo? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferDetails) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (category !== other.category) return false
        if (price != other.price) return false
        if (topUpCredit != other.topUpCredit) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (imageUrl != other.imageUrl) return false
        if (bodyHtml != other.bodyHtml) return false
        return notApplicable == other.notApplicable
    }

    /**
     * Combines the same fields that equals compares, in the same order, multiplying by 31 at each
     * step and using 0 for each null. Keep this method and equals in step when adding a field, so
     * that equal objects always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (topUpCredit?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (bodyHtml?.hashCode() ?: 0)
        result = 31 * result + (notApplicable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfferDetails(id=$id, title=$title, description=$description, category=$category, price=$price, topUpCredit=$topUpCredit, textColor=$textColor, backgroundColor=$backgroundColor, imageUrl=$imageUrl, bodyHtml=$bodyHtml, notApplicable=$notApplicable)"
    }
}
