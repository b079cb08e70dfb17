package com.quavedor.offer.detail

import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Gson factory that turns a JSON object into the NotApplicableInfo subtype
 * named by its "reason" field, so callers get a typed case instead of a raw string.
 */
internal class NotApplicableTypeAdapter : TypeAdapterFactory {

  // Picks the subtype from the "reason" field; unknown reasons fall back to the default subtype.
  private val delegate: RuntimeTypeAdapterFactory<NotApplicableInfo> =
    RuntimeTypeAdapterFactory.of(
      NotApplicableInfo::class.java,
      "reason",
    ).run {
      // Each label must match the server's "reason" value exactly; a label registered twice or
      // misspelled will not map to the intended subtype.
      registerSubtype(
        NotApplicableInfo.ActivityHolder::class.java,
        "no_longer_valid",
      )
      registerSubtype(
        NotApplicableInfo.ChannelNotAllowed::class.java,
        "channel_not_allowed",
      )
      registerSubtype(
        NotApplicableInfo.UserAlreadyRegistered::class.java,
        "user_already_registered",
      )
      registerSubtype(
        NotApplicableInfo.AlreadyUsedRegistrationCoupon::class.java,
        "already_used_a_registration_coupon",
      )
      // "no_uses_left" maps to ActivityEnded, not to a NoUsesLeft type; keep it distinct from
      // "no_uses_left_for_user" below.
      registerSubtype(
        NotApplicableInfo.ActivityEnded::class.java,
        "no_uses_left",
      )
      registerSubtype(
        NotApplicableInfo.NoUsesLeftForUser::class.java,
        "no_uses_left_for_user",
      )
      registerSubtype(
        NotApplicableInfo.UserNotInAllowedRecordset::class.java,
        "user_not_in_allowed_recordset",
      )
      registerSubtype(
        NotApplicableInfo.DomainNotAllowed::class.java,
        "domain_not_allowed",
      )
      registerSubtype(
        NotApplicableInfo.NotYetValid::class.java,
        "not_yet_valid",
      )
      registerSubtype(
        NotApplicableInfo.PurchaseSystemNotAllowed::class.java,
        "purchase_system_not_allowed",
      )
      registerSubtype(
        NotApplicableInfo.AlreadyHasActiveContract::class.java,
        "already_has_active_contract",
      )
      // Any reason not registered above deserializes as ActivityReplacement, so new server reasons
      // never fail parsing but lose their specific meaning.
      k(NotApplicableInfo.ActivityReplacement::class.java, "other")
      this
    }

  /**
   * Returns null for types this factory does not handle, letting Gson try its other factories.
   */
  override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
    delegate.create(gson, type)
}
