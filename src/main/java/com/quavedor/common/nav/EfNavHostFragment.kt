/*
 * Declares a navigation host fragment that adds nothing to NavHostFragment.
 */
package com.quavedor.common.nav

import androidx.navigation.fragment.NavHostFragment

class EfNavHostFragment : NavHostFragment()
