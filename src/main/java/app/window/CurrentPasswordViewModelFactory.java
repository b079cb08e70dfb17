/*
 * Dagger factory that creates a ChangePasswordViewModel from a PasswordService. Each get() fetches
 * the service from its provider and builds a new view model.
 */
package app.window;

import com.quavedor.feature.settings.editprofile.password.current.ChangePasswordViewModel;

import app.password.PasswordService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CurrentPasswordViewModelFactory implements Factory<ChangePasswordViewModel> {
	/**
	 * Despite its name, this supplies the PasswordService that is passed to the view model
	 * constructor.
	 */
	private final Provider<PasswordService> cryptoProvider;

	public CurrentPasswordViewModelFactory(Provider<PasswordService> cryptoProvider) {
		this.cryptoProvider = cryptoProvider;
	}

	public static CurrentPasswordViewModelFactory create(
			Provider<PasswordService> cryptoProvider) {
		return new CurrentPasswordViewModelFactory(cryptoProvider);
	}

	public static ChangePasswordViewModel newInstance(PasswordService crypto) {
		return new ChangePasswordViewModel(crypto);
	}

	@Override
	public ChangePasswordViewModel get() {
		return newInstance(this.cryptoProvider.get());
	}
}
