/*
 * Supplies ReportProblemPresenter for injection from five providers: an image uploader, a problem
 * report repository, an analytics sink, a rental system repository and a phone number formatter.
 * create only stores the providers. get() reads each once, in that order, and passes the values to
 * newInstance, which forwards them unchanged to the presenter constructor. Every get() therefore
 * builds a new presenter.
 */
package app.di.reportproblem;

import app.analytics.AnalyticsSink;
import app.provide.core.ProblemReportRepository;
import app.upload.ImageUploader;

import app.di.booking.RentalSystemRepository;

import app.extensions.PhoneNumberFormatter;

import com.quavedor.feature.reportproblem.ReportProblemPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportProblemFactory implements Factory<ReportProblemPresenter> {

    /**
     * Despite its name, this holds the ImageUploader provider; its value becomes the presenter's
     * first constructor argument.
     */
    private final Provider<ImageUploader> ctxProvider;

    private final Provider<ProblemReportRepository> reportRepositoryProvider;

    private final Provider<AnalyticsSink> analyticsProvider;

    private final Provider<RentalSystemRepository> rentalSystemProvider;

    private final Provider<PhoneNumberFormatter> formatterProvider;


    public ReportProblemFactory(Provider<ImageUploader> ctxProvider,
            Provider<ProblemReportRepository> reportRepositoryProvider,
            Provider<AnalyticsSink> analyticsProvider,
            Provider<RentalSystemRepository> rentalSystemProvider,
            Provider<PhoneNumberFormatter> formatterProvider) {
        this.ctxProvider = ctxProvider;
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.rentalSystemProvider = rentalSystemProvider;
        this.formatterProvider = formatterProvider;
    }

    public static ReportProblemFactory create(Provider<ImageUploader> ctxProvider,
            Provider<ProblemReportRepository> reportRepositoryProvider,
            Provider<AnalyticsSink> analyticsProvider,
            Provider<RentalSystemRepository> rentalSystemProvider,
            Provider<PhoneNumberFormatter> formatterProvider) {
        return new ReportProblemFactory(ctxProvider, reportRepositoryProvider, analyticsProvider,
                rentalSystemProvider, formatterProvider);
    }

    /**
     * This is a static path for callers that already hold the five values; the parameters follow
     * constructor order, and ctx is the ImageUploader.
     */
    public static ReportProblemPresenter newInstance(ImageUploader ctx,
            ProblemReportRepository reportRepository,
            AnalyticsSink analytics,
            RentalSystemRepository rentalSystem,
            PhoneNumberFormatter phoneFormatter) {
        return new ReportProblemPresenter(ctx, reportRepository, analytics, rentalSystem,
                phoneFormatter);
    }

    @Override
    public ReportProblemPresenter get() {
        // Every provider is queried on each call, so a scoped binding yields its shared object
        // while an unscoped one produces a new object per presenter.
        return newInstance(ctxProvider.get(), reportRepositoryProvider.get(), analyticsProvider.get(),
                rentalSystemProvider.get(), formatterProvider.get());
    }
}
