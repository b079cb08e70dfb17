/*
 * Subclassing TypeToken captures Incentive.Vehicle.Simple for looking up its Gson adapter.
 */
package com.quavedor.data.incentives.model

import com.google.gson.reflect.TypeToken

internal class SimpleVehicleIncentiveTypeToken : TypeToken<Incentive.Vehicle.Simple>()
