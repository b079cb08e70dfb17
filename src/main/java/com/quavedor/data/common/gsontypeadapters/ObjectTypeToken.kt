/*
 * Subclassing TypeToken with Any captures java.lang.Object as the token's type.
 */
package com.quavedor.data.common.gsontypeadapters

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
