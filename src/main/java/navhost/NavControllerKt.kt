package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the navigation host this fragment stands in. */
fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)
