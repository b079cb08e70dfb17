package appcontext

import android.content.Context

/**
 * The application's context, for code that runs when no screen's context is at hand (a fragment's answer arriving
 * after it was detached); App sets it first thing in onCreate.
 */
lateinit var applicationContext: Context
