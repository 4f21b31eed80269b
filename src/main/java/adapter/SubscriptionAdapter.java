/*
 * Shows subscription offers as cards and reports taps on them. The constructor fills in yearly
 * savings, sorts the offers by SubscriptionTier order and keeps the current purchase. bind then
 * fills each card from its SKU and dims the one matching the purchase. Three tap targets feed two
 * public subjects: the start button emits on selectClicks, and both the card background and the
 * best-offer background emit on startClicks. Labels come from StringRepository keys.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;

import app.core.UiUtils;

import app.databinding.Subs3Binding;

import app.repository.StringRepository;

import billing.PurchaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public List<IAPDetailsWrapper> subscriptions = new ArrayList<>();
    private PurchaseWrapper purchase;
    public PublishSubject<IAPDetailsWrapper> selectClicks = PublishSubject.create();
    public PublishSubject<IAPDetailsWrapper> startClicks = PublishSubject.create();
    public StringRepository strings;

    public SubscriptionAdapter(List<IAPDetailsWrapper> subscriptions, PurchaseWrapper purchase, StringRepository strings) {
        // The field refers to the caller's list, so the savings computation and the in-place sort
        // both change that list.
        this.subscriptions = subscriptions;
        PurchaseUtils.computeYearlySavings(this.subscriptions);
        // With the tier orders, the result is basic first, then yearly premium, then monthly
        // premium.
        Collections.sort(this.subscriptions, new PriceComparator());
        this.purchase = purchase;
        this.strings = strings;
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        holder.bind(subscriptions.get(position), purchase);
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Subs3Binding binding = DataBindingUtil.inflate(LayoutInflater
                .from(viewGroup.getContext()), R.layout.item_subscription, viewGroup, false);
        return new SubscriptionViewHolder(binding, strings, selectClicks, startClicks);
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        private final StringRepository strings;
        private final Subs3Binding binding;
        private IAPDetailsWrapper subscription;
        private PurchaseWrapper purchase;

        public SubscriptionViewHolder(Subs3Binding binding, StringRepository strings, PublishSubject<IAPDetailsWrapper> selectClicks, PublishSubject<IAPDetailsWrapper> startClicks) {
            super(binding.getRoot());
            this.strings = strings;
            this.binding = binding;
            // These texts are defaults; bind sets the start button text again on every bind.
            binding.bestOfferText.setText(strings.getString2("sp22_best_offer"));
            binding.startButton.setText(strings.getString2("nsp_start"));

            binding.startButton.setOnClickListener(v -> onStartClicked(selectClicks, v));
            binding.bgView.setOnClickListener(v -> onSelectClicked(startClicks, v));
            binding.bestOfferBgView.setOnClickListener(v -> onCancelClicked(startClicks, v));
        }


        private void showPrice(IAPDetailsWrapper subscription) {
            try {
                // Any exception from parsing or string lookup is swallowed below, leaving the
                // price and period texts with whatever they held before.
                Pair<Integer, String> period = PurchaseUtils.parsePeriod(subscription.isoPeriod);
                String priceLabel = "/";
                // The count appears only above one: a period of 1 unit gives "/" plus the unit
                // text, and 3 units give "/3 " plus the unit text.
                if (period.first > 1)
                    priceLabel += period.first + " ";
                priceLabel += strings.getString2(period.second);
                binding.priceText.setText(subscription.originalPrice);
                binding.periodText.setText(priceLabel);
            } catch (Exception e) {
                // the price stays unset if the period can't be parsed
            }
        }

        private void onStartClicked(PublishSubject<IAPDetailsWrapper> selectClicks, View v) {
            // Emits the offer from the latest bind, so a recycled holder reports the card it
            // currently shows.
            selectClicks.onNext(subscription);
        }

        private void onSelectClicked(PublishSubject<IAPDetailsWrapper> startClicks, View v) {
            startClicks.onNext(subscription);
        }

        private void onCancelClicked(PublishSubject<IAPDetailsWrapper> startClicks, View v) {
            startClicks.onNext(subscription);
        }

        public void bind(IAPDetailsWrapper subscription, PurchaseWrapper purchase) {

            this.subscription = subscription;
            this.purchase = purchase;

            // A non-null purchase switches the generic label to the select text; each known SKU
            // case below replaces it again with its own label.
            if (purchase != null) {
                binding.startButton.setText(strings.getString2("nsp_select"));
            } else {
                binding.startButton.setText(strings.getString2("nsp_start"));
            }

            // the currently owned subscription is dimmed and can't be chosen again
            if (purchase != null && purchase.subscriptionIdentifier.equals(subscription.sku)) {
                itemView.setAlpha(.5f);
                binding.startButton.setClickable(false);
                binding.startButton.setFocusable(false);
            } else {
                // Clickable and focusable are switched back on here, because a recycled holder may
                // come from the owned offer's row.
                itemView.setAlpha(1f);
                binding.startButton.setClickable(true);
                binding.startButton.setFocusable(true);
            }



            // These resets hide what the yearly case shows, so a holder recycled from the yearly
            // card starts with those views hidden; saveText goes INVISIBLE, so it keeps its layout
            // space.
            binding.bestOfferText.setVisibility(View.GONE);
            binding.bgView.setVisibility(View.VISIBLE);
            binding.bestOfferBgView.setVisibility(View.GONE);
            binding.saveText.setVisibility(View.INVISIBLE);
            binding.opt4Icon.setVisibility(View.GONE);
            binding.opt4Text.setVisibility(View.GONE);

           showPrice(subscription);
            // An SKU outside the three cases keeps only the reset state, the price and the earlier
            // button text; a switch on a null String throws NullPointerException.
            switch (subscription.sku) {
                case "com.sketcher.content.monthly":
                    binding.titleText.setText(strings.getString2("sp22_monthly_premium"));
                    binding.opt1Text.setText(strings.getString2("sp22_new_drawing_20"));
                    binding.opt2Text.setText(strings.getString2("sp22_play_on_all"));
                    binding.opt3Text.setText(strings.getString2("sp22_free_trial"));
                    binding.startButton.setText(strings.getString2("sp22_get_monthly"));
                    break;

                case "com.sketcher.content.xpremium":

                    binding.titleText.setText(strings.getString2("sp22_yearly_premium"));
                    binding.opt1Text.setText(strings.getString2("sp22_new_drawing_20"));
                    binding.opt2Text.setText(strings.getString2("sp22_play_on_all"));

                    binding.opt3Text.setText(strings.getString2("nsp_step_by_step"));

                    binding.opt4Text.setVisibility(View.VISIBLE);
                    binding.opt4Text.setText(strings.getString2("sp22_free_trial"));
                    binding.opt4Icon.setVisibility(View.VISIBLE);

                    binding.opt3Icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_star));
                    // Clearing the tint shows the star drawable in its own colours.
                    binding.opt3Icon.setImageTintList(null);
                    ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams)binding.opt3Icon.getLayoutParams());
                    // A negative top margin lifts the star icon 2 dp above its constrained
                    // position.
                    lp.topMargin = (int) UiUtils.dpToPx(-2);
                    binding.opt3Icon.setLayoutParams(lp);

                    binding.saveText.setVisibility(View.VISIBLE);
                    // With currency "USD" and savings 12.5, the text after the nsp_save string and
                    // a space reads "USD12.50!"; String.format uses the default locale, so some
                    // locales print a comma.
                    binding.saveText.setText((strings.getString2("nsp_save") + " " + subscription.currencyCode + String.format("%.2f",subscription.yearlySavings) + "!"));
                    binding.startButton.setText(strings.getString2("sp22_get_yearly"));

                    binding.bestOfferText.setVisibility(View.VISIBLE);
                    binding.bestOfferBgView.setVisibility(View.VISIBLE);

                    binding.startButton.setButtonColor(ContextCompat.getColor(itemView.getContext(), R.color.subs_green));
                    binding.bgView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.subcription_card_bg));
                    binding.bottomSpace.setVisibility(View.GONE);
                    break;
                case "com.sketcher.content.xbasic":
                    binding.titleText.setText(strings.getString2("sp22_monthly_basic"));
                    binding.opt1Text.setText(strings.getString2("sp22_new_drawing_5"));
                    binding.opt2Text.setText(strings.getString2("sp22_play_on_all"));
                    binding.opt3Text.setText(strings.getString2("sp22_free_trial"));
                    binding.startButton.setText(strings.getString2("sp22_get_basic"));
                    break;

            }
        }
    }

    private static class PriceComparator implements java.util.Comparator<IAPDetailsWrapper> {
        @Override
        public int compare(IAPDetailsWrapper s1, IAPDetailsWrapper s2) {

            SubscriptionTier s1Tier = SubscriptionTier.fromSku(s1.sku);
            SubscriptionTier s2Tier = SubscriptionTier.fromSku(s2.sku);

            if (s1Tier != null && s2Tier != null) {
                // Orders range from 0 to 2, so the subtraction cannot overflow: basic against
                // monthly premium gives 0 - 2 = -2, and basic sorts first.
                return s1Tier.order - s2Tier.order;
            }

            // An offer whose SKU has no tier compares equal to every other offer.
            return 0;
        }
    }

    public enum SubscriptionTier {

        MONTHLY_BASIC("com.sketcher.content.xbasic", 0),
        /**
         * The order value, not the declaration order, sets the position, so yearly premium (1)
         * sorts before monthly premium (2).
         */
        MONTHLY_PREMIUM("com.sketcher.content.monthly",2 ),
        YEARLY_PREMIUM("com.sketcher.content.xpremium",1);

        private final String sku;
        private final int order;

        SubscriptionTier(String sku, int order) {
            this.sku = sku;
            this.order = order;
        }

        public static SubscriptionTier fromSku(String sku) {

            // A linear scan by exact string match over the three tiers; an unknown or null SKU
            // falls through to null.
            for(int i = 0; i < SubscriptionTier.values().length; i++){
                if(SubscriptionTier.values()[i].sku.equals(sku)){
                    return SubscriptionTier.values()[i];
                }
            }

            return null;
        }
    }
}
