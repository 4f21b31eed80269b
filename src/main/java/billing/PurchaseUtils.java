/*
 * Static helpers for subscription purchase flows across the Google and Amazon stores. They detect
 * the installing store, turn store price strings or micros into floats, parse subscription
 * periods, order and filter subscription lists, and build and compare sku priority maps. Several
 * methods change their arguments in place rather than returning new objects, by sorting, filtering
 * or setting yearlySavings, so callers see the changes on the lists they pass.
 */
package billing;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.domain.model.SubscriptionResponse;
import com.obvira.subscriptions.util.IAPDetailsWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseUtils {

    public enum  Store {
        GOOGLE,
        AMAZON,
        UNAVAILABLE,
    }

   /**
    * Needs the list ordered so that the second-to-last entry is the per-month price and the last
    * is the yearly price; e.g. 4.99 and 39.99 give 4.99 × 12 − 39.99 = 19.89 on the last entry.
    * With fewer than two entries nothing is set.
    */
   public static void computeYearlySavings(List<IAPDetailsWrapper> mIAPDetailsWrapperList) {
        if (mIAPDetailsWrapperList.size() >= 2) {

            IAPDetailsWrapper lastSubscriptionWrapper = mIAPDetailsWrapperList.get(mIAPDetailsWrapperList.size() - 1);

            // compute the yearly savings by subtracting the last wrapper's price
            // from the second-to-last wrapper's price x 12, as if it were paid monthly.
            lastSubscriptionWrapper.yearlySavings =
                    mIAPDetailsWrapperList.get(mIAPDetailsWrapperList.size() - 2).price * 12.0F - lastSubscriptionWrapper.price;

        }
    }

    /**
     * Replaces subscriptionResponse.data in place with only the entries whose identifier equals
     * the wrapper's sku; duplicates are kept in order, and no match leaves an empty list.
     */
    public static void filterSubscriptionsBySku(SubscriptionResponse subscriptionResponse, IAPDetailsWrapper IAPDetailsWrapper) {

        Iterator<SubscriptionId> iterator = subscriptionResponse.data.iterator();
        List<SubscriptionId> filteredSubscriptionResponse = new ArrayList<>();

        while (iterator.hasNext()) {
            SubscriptionId SubscriptionId = iterator.next();
            if (SubscriptionId.subscriptionIdentifier.equals(IAPDetailsWrapper.sku)) {
                filteredSubscriptionResponse.add(SubscriptionId);
            }
        }

        subscriptionResponse.data = filteredSubscriptionResponse;
    }


    /**
     * Extract the currency symbol
     */
    public static String getCurrencySymbol(Product product) {
        return product.getPrice().substring(0, 1);
    }

    public static float parsePrice(Product product) {

        String amazonPrice = product.getPrice();

        // Extract the price by parsing the first floating point value, so that a currency
        // code in the price string doesn't affect it.
        Pattern p = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+");
        // E.g. "USD 12.50" matches 12.50 and "$4.99" matches 4.99; only the first number is used,
        // and a string with no digits returns 0.
        Matcher m = p.matcher(amazonPrice);
        if (m.find()) {
            return Float.parseFloat(m.group());
        } else {
            return 0;
        }
    }

    /**
     * Converts the price amount from micros.
     */
    public static float getPriceAmount(SkuDetails skuDetails) {
        // E.g. 4990000 micros / 1000000.0 = 4.99; dividing by a double literal avoids integer
        // division, which would drop the cents.
        return (float) (skuDetails.getPriceAmountMicros() / 1000000.0d);
    }

    /**
     * Attempts to detect which store we're running in
     * @param context Instance of a  Context
     *
     * @return One of the Store enumeration values: GOOGLE, AMAZON, UNAVAILABLE
     */
    public static Store detectStore(Context context) {

        final String INSTALLING_PACKAGE_NAME;
        try {
            // A thrown lookup maps to UNAVAILABLE, and a null installer also falls through to
            // UNAVAILABLE because the literals sit on the left of equals.
            INSTALLING_PACKAGE_NAME = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return Store.UNAVAILABLE;
        }

        if ("com.android.vending".equals(INSTALLING_PACKAGE_NAME)) {
            return Store.GOOGLE;
        } else if("com.amazon.venezia".equals(INSTALLING_PACKAGE_NAME)){
            return Store.AMAZON;
        } else {
            return Store.UNAVAILABLE;
        }

    }

    /**
     * Reads the digit at index 1 and the unit letter at index 2, e.g. "P1M" gives (1, "nsp_month")
     * and "P3M" gives (3, "months"); only one-digit counts are read, and any other unit letter
     * keeps the initial string.
     */
    public static Pair<Integer, String> parsePeriod(String subscriptionPeriod) throws Exception {
        int period                      = Integer.parseInt(String.valueOf(subscriptionPeriod.charAt(1)));
        boolean hasMultiplePeriodUnits     = period > 1;
        String pricePeriodString  = "";

        switch (String.valueOf(subscriptionPeriod.charAt(2)).toLowerCase()) {

            case "y":
                pricePeriodString = hasMultiplePeriodUnits ? "years" : "nsp_year";
                break;

            case "m":
                pricePeriodString = hasMultiplePeriodUnits ? "months" : "nsp_month";
                break;

            case "w":
                pricePeriodString = hasMultiplePeriodUnits ? "weeks" : "sp_period_week";
                break;

        }

        return new Pair<>(period, pricePeriodString);
    }

    /**
     * A repeated identifier keeps the priority of its last occurrence.
     */
    public static HashMap<String, Integer> buildPriorityMap(List<SubscriptionId> skusToPurchase) {
        HashMap<String, Integer> subsByPriority = new HashMap<>();
        for (SubscriptionId SubscriptionId : skusToPurchase) {
            subsByPriority.put(SubscriptionId.subscriptionIdentifier, SubscriptionId.priority);
        }
        return subsByPriority;
    }

    /**
     * Both skus are expected as keys of the map; equal priorities give 1.
     */
    public static int comparePriority(HashMap<String, Integer> subsByPriority, String oldSku, String newSku) {

        int currentPurchasePriority = subsByPriority.get(oldSku);
        int priorityToPurchase = subsByPriority.get(newSku);

        // 3 when the new sku has a higher priority, otherwise 1
        if(priorityToPurchase > currentPurchasePriority) {
            return  3;
        } else {
            return  1;

        }
    }


    public static void sortSkuDetailsByPrice(List<SkuDetails> skuDetailsList) {
        Collections.sort(skuDetailsList, new Comparator<SkuDetails>() {

            @Override
            public int compare(SkuDetails skuDetails, SkuDetails t1) {
                // Sorts in place, cheapest first.
                return Long.compare(skuDetails.getPriceAmountMicros(), t1.getPriceAmountMicros());
            }
        });
    }

    public static void sortSubscriptionsByPriority(List<SubscriptionId> subscriptions) {
        Collections.sort(subscriptions, new Comparator<SubscriptionId>() {

            @Override
            public int compare(SubscriptionId o1, SubscriptionId o2) {
                // Sorts in place by ascending priority; Collections.sort is stable, so equal
                // priorities keep their input order.
                return o1.priority - o2.priority;
            }
        });
    }
}
