/*
 * Produces an S3 TransferUtility from a Context and an AwsConfig through TransferUtilityFactory's
 * shared instance. get() resolves both providers and calls provideTransferUtility;
 * UploadComponentImpl wraps this factory in SingleCheck, so the utility is cached after first use.
 */
package app.upload;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferUtilityFactory2 implements Factory<TransferUtility> {
  private final Provider<Context> contextProvider;

  private final Provider<AwsConfig> settingsProvider;

  public TransferUtilityFactory2(Provider<Context> contextProvider,
      Provider<AwsConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TransferUtilityFactory2 create(Provider<Context> contextProvider,
      Provider<AwsConfig> settingsProvider) {
    return new TransferUtilityFactory2(contextProvider, settingsProvider);
  }

  public static TransferUtility provideTransferUtility(Context context, AwsConfig awsConfig) {
    // A null from createTransferUtility throws here instead of reaching ImageUploader.
    return Preconditions.checkNotNullFromProvides(TransferUtilityFactory.INSTANCE.createTransferUtility(context, awsConfig));
  }

  @Override
  public TransferUtility get() {
    return provideTransferUtility(contextProvider.get(), settingsProvider.get());
  }
}
