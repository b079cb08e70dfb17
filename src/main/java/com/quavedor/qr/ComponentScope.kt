package com.quavedor.qr

import javax.inject.Scope

/** The scanner screen's component scope (ScanComponent). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentScope
