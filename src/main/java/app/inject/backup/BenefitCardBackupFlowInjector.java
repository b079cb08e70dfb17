package app.inject.backup;

import com.quavedor.belsanix.details.backup.BenefitCardBackupFlowFragment;

import auth2.TokenRepository;

import dagger.MembersInjector;

/**
 * Dagger members injector; the static method assigns the field directly, so the fragment field
 * must not be private.
 */
public final class BenefitCardBackupFlowInjector
    implements MembersInjector<BenefitCardBackupFlowFragment> {
  public static void injectPresenter(BenefitCardBackupFlowFragment instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }
}
