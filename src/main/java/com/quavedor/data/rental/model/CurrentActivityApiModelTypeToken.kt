/*
 * A named subclass that captures CurrentActivityApiModel's generic type for the getDelegateAdapter
 * lookup.
 */
package com.quavedor.data.rental.model

import com.google.gson.reflect.TypeToken

class CurrentActivityApiModelTypeToken : TypeToken<CurrentActivityApiModel>()
