/*
 * Declares an empty class with no members or behavior.
 */
package com.quavedor.common.gson

class GsonPlaceholder
