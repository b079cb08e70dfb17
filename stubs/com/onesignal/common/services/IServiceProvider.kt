// Stand-in for the OneSignal SDK (not served here): the SDK object's service-provider face; the app
// only casts to it.
package com.onesignal.common.services

interface IServiceProvider
