// Stand-in for the Stripe Android SDK's resource ids (not served here): the ids of the fields the
// stand-in CardMultilineWidget creates.
package com.stripe.android;

import android.view.View;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int et_card_number = View.generateViewId();
    public static final int et_expiry = View.generateViewId();
    public static final int et_cvc = View.generateViewId();
    public static final int et_postal_code = View.generateViewId();
  }
}
