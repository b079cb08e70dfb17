/*
 * Collects the Gson TypeAdapterFactory instances for dates, map points, enums with fallback
 * constants, polymorphic profile updates and several domain shapes. Date and point adapters are
 * each bound to one exact type and wrapped null-safe. Five ModelListToMapTypeAdapterFactory
 * entries each pair a key selector with a parameterized Map token and an element TypeToken
 * subclass declared below. Those selectors and tokens are private, so only this list uses them.
 */
package com.quavedor.data.common.gsontypeadapters

import app.api.errors.PaymentDeclineCode
import app.map2.MapPlace
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal as VehicleMinimal2
import com.quavedor.common.gson.EnumFallbackTypeAdapterFactory
import com.quavedor.common.gson.RuntimeTypeAdapterFactory
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.hub.model.HubDefaultTypeAdapterFactory
import com.quavedor.data.incentives.model.Incentive
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.data.profile.model.LegalDocumentTypeAdapterFactory
import com.quavedor.data.profile.model.ProfileUpdate
import com.quavedor.data.rental.model.CheckoutBodyTypeAdapterFactory
import com.quavedor.data.rental.model.CurrentActivityTypeAdapterFactory
import com.quavedor.data.rentals.DiscountItemTypeAdapterFactory
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZonedDateTime

object AppTypeAdapters {

	/**
	 * Because this is a getter rather than an initialized property, every read builds a fresh list
	 * with new factory and adapter instances.
	 */
	val typeAdapterFactories: List<TypeAdapterFactory>
		get() {
			// TypeAdapters.newFactory matches only the exact type given, not subtypes. nullSafe()
			// reads JSON null as null and writes null as JSON null, so the wrapped adapters never
			// see null. Map tokens use java.lang.Integer and java.lang.Long so the key is the
			// boxed class, since Kotlin's Int::class.java would give primitive int.
			// getParameterized returns a wildcard TypeToken, hence the unchecked casts.
			return listOf(
					TypeAdapters.newFactory(TypeToken.get(Point::class.java), ArrayPointTypeAdapter().nullSafe()),
					TypeAdapters.newFactory(TypeToken.get(ZonedDateTime::class.java), ZonedDateTimeTypeAdapter().nullSafe()),
					TypeAdapters.newFactory(TypeToken.get(LocalDate::class.java), LocalDateTypeAdapter().nullSafe()),
					TypeAdapters.newFactory(TypeToken.get(YearMonth::class.java), YearMonthTypeAdapter().nullSafe()),
					EnumFallbackTypeAdapterFactory(PaymentDeclineCode::class.java, PaymentDeclineCode.UNKNOWN),
					PaymentMethodTypeAdapterFactory(),
					EnumFallbackTypeAdapterFactory(UserPaymentMethod.PaymentMethodIssue.IssueKind::class.java, UserPaymentMethod.PaymentMethodIssue.IssueKind.DECLINED),
					ModelListToMapTypeAdapterFactory<VehicleModel, Int>(ConfigurationIntKeySelector,
							TypeToken.getParameterized(Map::class.java, java.lang.Integer::class.java, VehicleModel::class.java) as TypeToken<out Map<Int, VehicleModel>>,
							ConfigurationMapTypeToken()
					),
					ModelListToMapTypeAdapterFactory<MapPlace, Long>(ModelLongIdSelector,
							TypeToken.getParameterized(Map::class.java, java.lang.Long::class.java, MapPlace::class.java) as TypeToken<out Map<Long, MapPlace>>,
							LongKeyedModelMapToken()
					),
					ModelListToMapTypeAdapterFactory<VehicleConditions, Int>(IntKeySelector,
							TypeToken.getParameterized(Map::class.java, java.lang.Integer::class.java, VehicleConditions::class.java) as TypeToken<out Map<Int, VehicleConditions>>,
							IntKeyedModelMapToken()
					),
					ModelListToMapTypeAdapterFactory<Incentive.Vehicle.VehicleWithId, String>(VehicleKeySelector,
							TypeToken.getParameterized(Map::class.java, java.lang.String::class.java, Incentive.Vehicle.VehicleWithId::class.java) as TypeToken<out Map<String, Incentive.Vehicle.VehicleWithId>>,
							VehicleKeyMapToken(),
					),
					ModelListToMapTypeAdapterFactory<VehicleMinimal2, String>(StringIdSelector,
							TypeToken.getParameterized(Map::class.java, java.lang.String::class.java, VehicleMinimal2::class.java) as TypeToken<out Map<String, VehicleMinimal2>>,
							StringKeyedModelMapToken()
					),
					RuntimeTypeAdapterFactory.of(ProfileUpdate::class.java).apply {
						// Each ProfileUpdate subclass this factory should handle is registered
						// here, and this block names four.
						registerSubtype(ProfileUpdate.AddressUpdate::class.java)
						registerSubtype(ProfileUpdate.NameUpdate::class.java)
						registerSubtype(ProfileUpdate.BirthDateUpdate::class.java)
						registerSubtype(ProfileUpdate.LanguageUpdate::class.java)
					},
					DiscountItemTypeAdapterFactory(),
					DiscountBreakdownTypeAdapterFactory(),
					UserProfileUpdateSerializeNullTypeAdapterFactory(),
					RentalStatusLocalTimeTypeAdapterFactory(),
					CurrentActivityTypeAdapterFactory(),
					ReservationStatusApiToLocalTimeTypeAdapterFactory(),
					HubDefaultTypeAdapterFactory(),
					CheckoutBodyTypeAdapterFactory(),
					LegalDocumentTypeAdapterFactory()
			)
		}

	/**
	 * Anonymous TypeToken subclass captures VehicleModel as the element type of the JSON list to
	 * be keyed into a map.
	 */
	private class ConfigurationMapTypeToken : TypeToken<VehicleModel>()

	/**
	 * Keys the VehicleModel map by countryId; entries with duplicate ids depend on how the map
	 * factory merges them.
	 */
	private object ConfigurationIntKeySelector : Function1<VehicleModel, Int> {
		/**
		 * Returns modelID, so map keys come from each VehicleModel's model id.
		 */
		override fun invoke(it: VehicleModel): Int {
			return it.modelID
		}
	}

	/**
	 * Element token for the MapPlace list, paired with the Long-keyed Map token above.
	 */
	private class LongKeyedModelMapToken : TypeToken<MapPlace>()

	/**
	 * Keys MapPlace entries by their Long id.
	 */
	private object ModelLongIdSelector : Function1<MapPlace, Long> {
		override fun invoke(it: MapPlace): Long {
			return it.id
		}
	}

	private class IntKeyedModelMapToken : TypeToken<VehicleConditions>()

	/**
	 * Keys VehicleConditions by modelId, the same kind of Int key used for VehicleModel.
	 */
	private object IntKeySelector : Function1<VehicleConditions, Int> {
		override fun invoke(it: VehicleConditions): Int {
			return it.modelId
		}
	}

	/**
	 * Element token for Incentive vehicles, which are keyed by their vehicleId string.
	 */
	private class VehicleKeyMapToken : TypeToken<Incentive.Vehicle.VehicleWithId>()

	private object VehicleKeySelector : Function1<Incentive.Vehicle.VehicleWithId, String> {
		override fun invoke(it: Incentive.Vehicle.VehicleWithId): String {
			return it.vehicleId
		}
	}

	/**
	 * Element token for VehicleMinimal2, the import alias of app.vehicle.VehicleMinimal.
	 */
	private class StringKeyedModelMapToken : TypeToken<VehicleMinimal2>()

	/**
	 * Keys VehicleMinimal2 entries by their String id.
	 */
	private object StringIdSelector : Function1<VehicleMinimal2, String> {
		override fun invoke(it: VehicleMinimal2): String {
			return it.id
		}
	}

}
