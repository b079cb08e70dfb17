// Stands in for the app's own backend: linking a benefit or partner card to the rider's account
// (app/resources/card/BenefitCardService: POST v1/benefit_cards, DELETE v1/benefit_cards/{type}).
package stubs.backend

import java.time.Instant
import java.util.WeakHashMap

object BenefitCardPaths {

    /** The card types the backend knows (their wire names). */
    private val knownTypes = setOf("uabo_ga")

    /** Number format of the cards the backend can look up: 123-456-789-0. */
    private val numberFormat = Regex("""\d{3}-\d{3}-\d{3}-\d""")

    /** The cards each rider has linked (per backend state, as its users are). */
    private val linked = WeakHashMap<User, MutableMap<String, LinkedCard>>()

    class LinkedCard(val type: String, val number: String, val verifiedAt: Instant)

    fun cardsOf(user: User): List<LinkedCard> = linked[user]?.values?.toList().orEmpty()

    val table = pathTable {
        mobile("POST", "v1/benefit_cards", Access.USER) { call ->
            val user = call.requireUser()
            val type = call.requireForm("type")
            if (type !in knownTypes) throw ApiFailure(422, "unprocessable_entity", "Unknown benefit card type $type")
            // Without a number the card is looked up by the rider's name, which finds none here: the rider is asked
            // for the card's number.
            val number = call.form("number")?.takeIf { it.isNotBlank() }
                ?: throw ApiFailure(404, "not_found", "No $type card found for this rider")
            if (!numberFormat.matches(number)) throw ApiFailure(404, "not_found", "No $type card with number $number")
            val card = LinkedCard(type, number, call.state.now())
            linked.getOrPut(user) { LinkedHashMap() }[type] = card
            ok(json(card))
        }
        mobile("DELETE", "v1/benefit_cards/{type}", Access.USER) { call ->
            val user = call.requireUser()
            val type = call.path("type")
            linked[user]?.remove(type) ?: throw ApiFailure(404, "not_found", "No $type card linked")
            noContent()
        }
    }

    fun json(card: LinkedCard) = obj("type" to card.type, "number" to card.number, "verified_at" to card.verifiedAt)
}
