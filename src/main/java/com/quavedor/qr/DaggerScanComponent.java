/*
 * factory returns a factory whose create wraps a non-null CoreComponent. inject then copies that
 * component's analytics into the activity on every call, with no caching.
 */
package com.quavedor.qr;

import app.di.CoreComponent;

import dagger.internal.Preconditions;

/**
 * The scanner screen's component (ScanComponent) over the app's core component: it hands the screen the analytics sink.
 */
public final class DaggerScanComponent {
    public static ScanComponent.ScanComponentFactory factory() {
        // A lambda fits because ScanComponentFactory has one abstract method; a null core
        // component throws at once.
        return coreComponent -> {
            Preconditions.checkNotNull(coreComponent);
            return new ScanComponentImpl(coreComponent);
        };
    }

    private static final class ScanComponentImpl implements ScanComponent {
        private final CoreComponent coreComponent;

        private ScanComponentImpl(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public void inject(ScanQrCodeActivity activity) {
            // Throws if the core component returns null analytics.
            activity.analytics = Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics());
        }
    }
}
