/*
 * Implements the Result interface by pairing a Status with a GoogleSignInAccount, each read
 * through its own getter; the class carries the Deprecated annotation.
 */
package app.auth.google;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

/**
 * Sign-in result holding a status and the signed-in account.
 */
@Deprecated
public class GoogleSignInResult implements Result {

	private Status status;
    private GoogleSignInAccount account;

    public GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
