/*
 * Keeps billing info per product id in memory, loaded once from BillingInfoStorage together with
 * the first in-app check flag. Whenever an update or the first marking changes this state, it
 * writes the whole set back with the current flag.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoStorage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class e_2 implements BillingInfoManager {

    public final BillingInfoStorage a;
    public boolean b;
    public final LinkedHashMap<String, BillingInfo> c;

    public e_2(BillingInfoStorage billingInfoStorage) {
        this.a = billingInfoStorage;
        b = billingInfoStorage.isFirstInappCheckOccurred();
        List<BillingInfo> billingInfo = billingInfoStorage.getBillingInfo();
        LinkedHashMap<String, BillingInfo> linkedHashMap = new LinkedHashMap<>();
        // Entries are keyed by productId. If storage holds two entries with the same id, the later
        // value replaces the earlier one while the key keeps its first insertion position.
        for (BillingInfo billingInfo2 : billingInfo) {
            linkedHashMap.put(billingInfo2.productId, billingInfo2);
        }
        c = linkedHashMap;
    }

    @Override
    public final BillingInfo get(String str) {
        return c.get(str);
    }

    @Override
    public final boolean isFirstInappCheckOccurred() {
        return b;
    }

    @Override
    public final void markFirstInappCheckOccurred() {
        // Only the first call flips the flag and saves, so repeated calls cause no extra writes.
        if (b) {
            return;
        }
        this.b = true;
        a.saveInfo(CollectionsKt.toList(c.values()), b);
    }

    @Override
    public final void update(Map<String, BillingInfo> map) {
        // Incoming entries are re-keyed by their own productId, not by the map's keys, so a map
        // entry keyed differently still lands under its productId.
        for (BillingInfo billingInfo : map.values()) {
            Map<String, BillingInfo> map2 = c;
            String str = billingInfo.productId;
            map2.put(str, billingInfo);
        }
        // Saves even when map is empty, rewriting the unchanged list together with the current
        // flag.
        a.saveInfo(CollectionsKt.toList(c.values()), b);
    }
}
