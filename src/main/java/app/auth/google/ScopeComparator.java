/*
 * Orders Scope objects by the natural String order of their scope URIs, through one shared
 * stateless INSTANCE that the private constructor makes the only way in.
 */
package app.auth.google;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/** Orders scopes by comparing their scope values. */
public final class ScopeComparator implements Comparator<Scope> {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {

    }

    @Override
    public final int compare(Scope scopeA, Scope scopeB) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // The comparison is case-sensitive and lexicographic, so "B" sorts before "a"; a null
        // scope or a null first URI throws NullPointerException.
        return scopeA.getScopeUri().compareTo(scopeB.getScopeUri());
    }
}
