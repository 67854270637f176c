/*
 * Sends a product details query for the product ids in b, using the task's client and product
 * type, once that client reports ready. Otherwise it passes the same task and callback to a new n
 * on the worker executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 extends SafeRunnable {

    public final p a;
    public final List b;
    public final k c;


    public o_2(p billingQueryTask, List list, k productDetailsCallback) {
        this.a = billingQueryTask;
        this.b = list;
        this.c = productDetailsCallback;
    }

    @Override
    public final void runSafety() {
        if (this.a.b.isReady()) {
            BillingClient client = this.a.b;
            QueryProductDetailsParams.Builder newBuilder = QueryProductDetailsParams.newBuilder();
            List<String> list = this.b;
            p billingQueryTask = this.a;
            // The capacity equals the id count because list is a Collection. Each id becomes one
            // Product with the task's type, so two ids give two products.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (String str : list) {
                arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType(billingQueryTask.d).build());
            }
            // The result is delivered asynchronously to c rather than returned from runSafety.
            client.queryProductDetailsAsync(newBuilder.setProductList(arrayList).build(), this.c);
        } else {
            // Client not ready yet: retry on the worker executor
            this.a.c.getWorkerExecutor().execute(new n(this.a, this.c));
        }
    }
}
