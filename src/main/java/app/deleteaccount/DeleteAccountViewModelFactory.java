/*
 * Creates a DeleteAccountViewModel around a DeleteAccountController: get() fetches the controller
 * from its provider and passes it to the static provide, yielding a new view model on every call.
 */
package app.deleteaccount;

import com.quavedor.data.deleteaccount.DeleteAccountController;
import com.quavedor.feature.settings.deleteaccount.DeleteAccountViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModelFactory implements Factory<DeleteAccountViewModel> {
  private final Provider<DeleteAccountController> repositoryProvider;

  public DeleteAccountViewModelFactory(Provider<DeleteAccountController> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteAccountViewModelFactory create(
      Provider<DeleteAccountController> repositoryProvider) {
    return new DeleteAccountViewModelFactory(repositoryProvider);
  }

  /**
   * Usable directly when the controller is already at hand, with no provider involved.
   */
  public static DeleteAccountViewModel provide(DeleteAccountController deleteAccountController) {
    return new DeleteAccountViewModel(deleteAccountController);
  }

  @Override
  public DeleteAccountViewModel get() {
    return provide(repositoryProvider.get());
  }
}
