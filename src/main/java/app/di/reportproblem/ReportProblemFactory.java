package app.di.reportproblem;

import app.analytics.AnalyticsSink;
import app.provide.core.ProblemReportRepository;
import app.upload.ImageUploader;

import app.di.booking.RentalSystemRepository;

import app.extensions.PhoneNumberFormatter;

import com.quavedor.feature.reportproblem.ReportProblemPresenter;

import hu.e_2;

import zw.a_2;

/**
 * Makes a new ReportProblemPresenter on every get(); none of the five dependencies is cached here.
 */
public final class ReportProblemFactory implements e_2<ReportProblemPresenter> {

    private final a_2<ImageUploader> ctxProvider;

    private final a_2<ProblemReportRepository> reportRepositoryProvider;

    private final a_2<AnalyticsSink> analyticsProvider;

    private final a_2<RentalSystemRepository> rentalSystemProvider;

    private final a_2<PhoneNumberFormatter> formatterProvider;


    /**
     * Despite its name, ctxProvider supplies the ImageUploader and becomes the presenter's first
     * argument.
     */
    public ReportProblemFactory(a_2<ImageUploader> ctxProvider,
            a_2<ProblemReportRepository> reportRepositoryProvider,
            a_2<AnalyticsSink> analyticsProvider,
            a_2<RentalSystemRepository> rentalSystemProvider,
            a_2<PhoneNumberFormatter> formatterProvider) {
        this.ctxProvider = ctxProvider;
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.rentalSystemProvider = rentalSystemProvider;
        this.formatterProvider = formatterProvider;
    }

    public static ReportProblemFactory create(a_2<ImageUploader> ctxProvider,
            a_2<ProblemReportRepository> reportRepositoryProvider,
            a_2<AnalyticsSink> analyticsProvider,
            a_2<RentalSystemRepository> rentalSystemProvider,
            a_2<PhoneNumberFormatter> formatterProvider) {
        return new ReportProblemFactory(ctxProvider, reportRepositoryProvider, analyticsProvider,
                rentalSystemProvider, formatterProvider);
    }

    /**
     * Argument order must match the ReportProblemPresenter constructor, since several dependencies
     * sit next to each other and could be swapped by mistake.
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
        // Dependencies are resolved in declaration order at each call.
        return newInstance(ctxProvider.get(), reportRepositoryProvider.get(), analyticsProvider.get(),
                rentalSystemProvider.get(), formatterProvider.get());
    }
}
