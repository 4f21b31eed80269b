/*
 * Builds play_billing message objects, an event from a type, a brand and a BillingResult, and a
 * status from one int, each through the builder that the message class's static x() returns and
 * finished with k().
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.d4_2;
import com.google.android.gms.internal.play_billing.f4_2;
import com.google.android.gms.internal.play_billing.h4_2;
import com.google.android.gms.internal.play_billing.y3_2;
import com.google.android.gms.internal.play_billing.z3_2;

public final class BillingEventFactory {
    public static z3_2 buildEventProto(int type, int brand, BillingResult result) {
        y3_2 builder = z3_2.x();
        f4_2 billingResult = h4_2.x();
        // Copies the result's b() and a() into the inner builder before that builder is attached
        // to the outer one.
        billingResult.p(result.b());
        billingResult.o(result.a());
        billingResult.r(type);
        builder.o(billingResult);
        builder.p(brand);
        return builder.k();
    }

    public static d4_2 buildStatusProto(int status) {
        c4_2 builder = d4_2.x();
        builder.o(status);
        return builder.k();
    }
}
