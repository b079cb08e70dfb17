package cardsetup

import java.lang.reflect.Modifier

/**
 * The payments components (app.payments.stripe.PaymentsComponent, com.quavedor.payments.PaymentsComponent) are built
 * once a process, from the first App that asks. Robolectric gives each test a new App in the same process, so a
 * component kept from an earlier test would send the card requests with that App's session and registration (none:
 * 401). A test of the card screens forgets them first, so they are built from its own App, as on a device.
 */
fun forgetPaymentsComponents() {
    for (name in listOf("app.payments.stripe.PaymentsComponent", "com.quavedor.payments.PaymentsComponent")) {
        for (holder in listOf(Class.forName(name), Class.forName("$name\$Companion"))) {
            holder.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type.name == name }.forEach {
                it.isAccessible = true
                it.set(null, null)
            }
        }
    }
}
