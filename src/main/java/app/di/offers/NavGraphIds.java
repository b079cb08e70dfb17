/*
 * Exposes the wallet navigation graph's id, read from R.xml rather than R.navigation.
 */
package app.di.offers;

import app.R;

/**
 * Navigation graph of the wallet (an xml resource: aapt1 has no navigation type), from the app's R.
 */
public final class NavGraphIds {

    private NavGraphIds() {
    }

    public static final int wallet_navigation_graph = R.xml.wallet_navigation_graph;
}
