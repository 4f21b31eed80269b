package com.obvira.smartsketcher.viewmodel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import app.analytics.AnalyticsLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import api.ApiService;
import billing.BillingGateway;
import billing.PurchaseResult;
import billing.PurchaseUtils;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.ContentPackage;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.subscriptions.domain.model.SubscriptionDetails;
import com.obvira.subscriptions.domain.model.SubscriptionEnableRequest;
import com.obvira.subscriptions.domain.model.SubscriptionEnableResponse;
import com.obvira.subscriptions.domain.model.SubscriptionResponse;
import com.obvira.subscriptions.domain.model.SubscriptionStatusResponse;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;

import app.core.EnvironmentChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.NetworkUtils;

import platform.Platform;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import app.repository.SdCardRepository;
import app.repository.UserStore;

import request.SubscriptionContentRequest;

import app.api.response.ActivitiesData;
import app.api.response.ActivitiesResponse;
import app.api.response.ErrorResponse;
import app.api.response.GenericResponse;
import app.api.response.ProductStatus;

import retrofit2.HttpException;

import io.reactivex.subjects.BehaviorSubject;

public class SubscriptionViewModel extends ViewModel {
    /**
     * Tag for the Log.d calls; the app's tagged log uses "Subscriptions" as its tag instead.
     */
    private static final String TAG = "u5";


    /**
     * The constant's name is written into the report's metaData as "Report Src=", so the server
     * can tell which path sent a purchase report.
     */
    private enum ReportSource{
        PURCHASE,
        RECOVERY,
        SAME_GOOGLE_USER_DIFFERENT_OBVIRA_USERS
    };

    /**
     * Holds every API and store subscription started here; onCleared disposes it for good, while
     * clearDisposables only cancels current work and leaves the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService api;
    private final BillingGateway billingClient;
    private final UserStore userRepository;
    private final SdCardRepository contentRepository;
    private final AnalyticsLogger tracker;

    /**
     * Last list the server returned from getActiveSubscriptions; releaseContent reads it, and both
     * paths that reach releaseContent set it first. When it comes from the first check, it is the
     * same list object that checkPlatformActiveSubscriptionStatus later filters in place.
     */
    private List<SubscriptionDetails> subscriptions;
    /**
     * Set only from the server's error inner code (838 gives false, 834 gives true) and read by
     * getSubscriptionReadyState; it stays false until one of those codes arrives.
     */
    private boolean noTrial;
    /**
     * True from startPurchase until a purchase error, a failed report, or
     * refreshActiveSubsAndReleaseContent; while it is true, refreshSubscriptions skips the server
     * check so that it cannot overlap the purchase flow.
     */
    private boolean purchaseInProgress;

    /**
     * Carries string keys such as "sbp_internet_required" for the UI to show; as a PublishSubject,
     * it drops anything emitted before the UI subscribes.
     */
    public final PublishSubject<String> messages;
    /**
     * A BehaviorSubject, so a view that subscribes late still receives the latest loading flag.
     */
    public BehaviorSubject<Boolean> loading;
    /**
     * Main output of every flow; some paths emit two states in a row (a failure followed by a
     * ready or retry state).
     */
    public PublishSubject<SubscriptionState> stateSubject;
    /**
     * Receives the content list from releaseContent, or an empty ActivitiesData when the server
     * answers with inner code 839.
     */
    public PublishSubject<ActivitiesData> contentMetaSubject;

    /**
     * Attached to the purchase success and failure analytics events; stays null until
     * setPremiumScreen is called.
     */
    private AnalyticsLogger.ScreenName premiumScreen = null;

    /**
     * The subjects are created before anything else so that callers can subscribe right after
     * construction; the API interface is built from the given Retrofit instance.
     */
    public SubscriptionViewModel(Retrofit rds, UserStore userRepository, BillingGateway billingGateway, SdCardRepository contentRepository,  AnalyticsLogger tracker) {
        super();
        this.messages = PublishSubject.create();
        this.loading = BehaviorSubject.create();
        this.stateSubject = PublishSubject.create();
        this.contentMetaSubject = PublishSubject.create();
        this.api = rds.create(ApiService.class);
        this.userRepository = userRepository;
        this.billingClient = billingGateway;
        this.contentRepository = contentRepository;
        this.tracker = tracker;
    }


    /**
     * Sets loading on, fetches the store's purchases off the main thread and hands them, together
     * with the server list, to the comparison. Loading is switched off again by
     * checkPlatformActiveSubscriptionStatus or onCheckPlatformError.
     */
    private void queryPurchases(List<SubscriptionDetails> requestedSubs) {
        loading.onNext(true);

        disposables.add(
                billingClient.getPurchases().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(purchases -> checkPlatformActiveSubscriptionStatus(requestedSubs, purchases), this::onCheckPlatformError));
    }

    /**
     * Entry point of a check. Without a network, it shows the internet message and, 500 ms later,
     * emits the retry state through emitInternetRetry instead of calling the server.
     */
    private void checkServerSubscriptionStatus() {

        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            Completable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::emitInternetRetry);
            return;
        }


        SmartSketcherApp.logTaggedMessage("Subscriptions", "checkServerSubscriptionStatus");

        // With no stored user there is nothing to query, so it returns without emitting a state
        // and without turning loading on.
        if(this.getCurrentUser() == null) {
            SmartSketcherApp.logTaggedMessage("Subscriptions", "checkServerSubscriptionStatus - currentUser is null.");
            return;
        }

        loading.onNext(true);

        // Asks the server for the user's subscriptions on the current store platform; the result
        // goes to onActiveSubscriptionsResponse and then to the store comparison.
        disposables.add(
        api.getActiveSubscriptions(this.getCurrentUser().getUserId(), billingClient.getState().getTypeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::logActiveSubscriptionsRequest)
                .subscribe(this::onActiveSubscriptionsResponse, this::onActiveSubscriptionsError));

    }

    /**
     * The ready-to-purchase type depends on noTrial, so every "can buy" state reflects the trial
     * eligibility last reported by the server.
     */
    private SubscriptionState.Type getSubscriptionReadyState() {
        if(noTrial)
            return SubscriptionState.Type.SUB_READY_TO_PURCHASE_NO_TRIAL;
        else
            return SubscriptionState.Type.SUB_READY_TO_PURCHASE;
    }

    /**
     * Decides the state by comparing the server's subscriptions with the store's purchases.
     * Example on Google: server [Google A, iOS B] and store [purchase of A]. No sub is on hold, so
     * none is removed; B is dropped because it belongs to another platform; A matches on
     * identifier and token, so content is released with A's purchase.
     */
    @SuppressLint("CheckResult")
    private void checkPlatformActiveSubscriptionStatus(List requestedSubs, List purchases) throws Exception {
        loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "purchases: " + purchases.size() + ", subs: " + requestedSubs.size());
        SmartSketcherApp.logTaggedMessage("Subscriptions", "checkPlatformActiveSubscriptionStatus");

        PurchaseWrapper filteredPurchase = null;

        SubscriptionDetails onHoldSub = null;

        // Removes on-hold subs from the list in place and remembers the last one on the current
        // platform. Because the list can be the subscriptions field itself, the field shrinks too.
        for ( Iterator<SubscriptionDetails> iter = requestedSubs.iterator(); iter.hasNext(); )
        {
            SubscriptionDetails detail = iter.next();

            if(detail.onHoldFlag) {
                if(detail.platform == billingClient.getState().getTypeId()) {
                    onHoldSub = detail;
                }
                SmartSketcherApp.logTaggedMessage("Subscriptions", "removed on-hold sub from list. current platformType: " + billingClient.getState().getTypeId() + " , sub platformType: " + detail.platform);
                iter.remove();
            }
        }

        // The store has no purchases, so the outcome depends only on what the server still lists
        // after the on-hold filter.
        if(purchases.size() == 0)
        {
            // Nothing is left on the server and nothing is on hold, so the user can buy.
            if(requestedSubs.size() == 0 && onHoldSub == null) {
                //Our API doesn't have subscription for this user - ready to purchase
                stateSubject.onNext(new SubscriptionState(getSubscriptionReadyState()));
                SmartSketcherApp.logTaggedMessage("Subscriptions", "ready to purchase! ");
            }
            else
            {
                // Checks whether any remaining server sub belongs to the store currently in use.
                boolean isMatchingSubscriptionOnCurrentPlatform = false;
                for (SubscriptionDetails detail: (List< SubscriptionDetails>)requestedSubs)
                {
                    if(detail.platform == billingClient.getState().getTypeId()) {
                        isMatchingSubscriptionOnCurrentPlatform = true;
                        break;
                    }
                }
                if(isMatchingSubscriptionOnCurrentPlatform)
                {
                    SmartSketcherApp.logTaggedMessage("Subscriptions", "no purchases found, but sub found on current platform!. current platform=" +  billingClient.getState().getTypeId());

                    //Server found sub but store didn't

                    if(billingClient.getState() == Platform.AMAZON )
                    {
                        // Amazon passes only if a server Amazon sub's token carries the store's
                        // current account id. A null account id leaves found false and leads to
                        // the failure path.
                        Boolean found = false;
                        String amazonUserId = billingClient.getAccountId();
                        if(amazonUserId != null)
                        {
                            for( SubscriptionDetails detail : ( List< SubscriptionDetails>)requestedSubs)
                            {
                                if(detail.platform == Platform.AMAZON.getTypeId() && detail.getAmazonUserIdFromPurchaseToken().equals(amazonUserId)) {
                                    found = true;
                                    break;
                                }
                            }
                        }

                        if(found) {
                            SmartSketcherApp.logTaggedMessage("Subscriptions", "going to release content. Amazon specific flow! ");
                            releaseContent(null);
                        }
                        else {
                            SmartSketcherApp.logTaggedMessage("Subscriptions", "failed store validation for Amazon! ");
                            // Two events in a row: the Amazon failure message first, then the
                            // ready state, so the user sees the error and can still buy.
                            stateSubject.onNext(new SubscriptionState("sbp_store_validation_failed_amazon"));
                            stateSubject.onNext(new SubscriptionState(getSubscriptionReadyState()));

                        }

                    }
                    else {

                        //Store has no record of purchase, while server found sub
                        SmartSketcherApp.logTaggedMessage("Subscriptions", "failed store validation for Google! ");
                        // On Google, the ready state and the failure message travel in one event,
                        // unlike the two events on Amazon.
                        stateSubject.onNext(new SubscriptionState(getSubscriptionReadyState(), "sbp_store_validation_failed_google"));
                    }
                }
                else if(onHoldSub != null) {
                    SmartSketcherApp.logTaggedMessage("Subscriptions", "failed store validation for Google! On-Hold state !");
                    // The only sub is on hold on this platform, so the state asks the UI to send
                    // the user to the store settings and carries that sub's details.
                    SubscriptionState subscriptionState = new SubscriptionState(getSubscriptionReadyState(), "sbp_store_validation_failed_google_onhold", SubscriptionState.Action.SUB_ACTION_GOTO_SETTINGS);
                    subscriptionState.subscriptionDetails = onHoldSub;
                    stateSubject.onNext(subscriptionState);
                }
                else {
                    //Subscription purchased on other platform, but not on current - warn user
                    SmartSketcherApp.logTaggedMessage("Subscriptions", "not found on current platform! ready to purchase");
                    // The remaining subs belong to other platforms, so the user can buy here but
                    // gets the multiple-platforms warning.
                    stateSubject.onNext(new SubscriptionState(getSubscriptionReadyState(), "sbp_multiple_platforms"));
                }
            }
        }
        else
        {
            //Remove different platform subs. (e.g. iOS one and Google current)
            Iterator<SubscriptionDetails> it = requestedSubs.iterator();
            // The store does have purchases; server subs from other platforms are removed in
            // place, so only subs for this store are compared.
            while (it.hasNext()) {
                SubscriptionDetails x = it.next();
                if(x.platform != billingClient.getState().getTypeId())
                {
                    it.remove();
                }
            }

            // The store shows a purchase that the server has no record of on this platform.
            if(requestedSubs.size() == 0) {
                //User purchased subscription, but server did not record it yet. Recover!

                for (PurchaseWrapper purchase: (List<PurchaseWrapper > )purchases) {
                    // The first unacknowledged purchase is reported alone as a recovery. The
                    // method returns right away unless an on-hold sub exists; in that case break
                    // falls through to the Google step below, which can send a second report.
                    if(purchase.isAcknowledged == false) {

                        List<PurchaseWrapper> oneItemList = new ArrayList<PurchaseWrapper>();
                        oneItemList.add(purchase);
                        SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase found but no subs. isAcknowledged is false - Recovery");
                        reportSubscription(oneItemList, ReportSource.RECOVERY);

                        if(onHoldSub != null) {
                            break;
                        }

                        return;
                    }
                }

                // Reached when every purchase is acknowledged (or after the on-hold break). On
                // Google, the list is reported, and reportSubscription sends only its first
                // element; other stores emit nothing here.
                if(billingClient.getState() == Platform.GOOGLE) {
                    //Report the same google user on different obvira account to server

                    SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase found but no subs. Same google user different obvira account");
                    reportSubscription(purchases, ReportSource.SAME_GOOGLE_USER_DIFFERENT_OBVIRA_USERS);

                }
                return;
            }

            //Check that every server sub matches a store purchase
            boolean storeValidationSuccessfull = true;

            // Every remaining server sub must match a store purchase on both identifier and token,
            // using the token with the Amazon user id removed. filteredPurchase ends up as the
            // match for the last sub that matched.
            for(SubscriptionDetails detail: (List<SubscriptionDetails >)requestedSubs) {
                boolean detailFound = false;

                for (PurchaseWrapper purchase: (List<PurchaseWrapper >)purchases) {
                    if(detail.subscriptionIdentifier.equals(purchase.subscriptionIdentifier) && detail.getPurchaseTokenWithoutAmazonUserId().equals(purchase.purchaseToken)) {
                        detailFound = true;
                        filteredPurchase = purchase;
                        break;
                    }
                }

                if(!detailFound) {
                    storeValidationSuccessfull = false;
                }
            }


            // Content is released only when all subs matched. Otherwise the store's failure
            // message is sent on its own, without a ready-to-purchase type.
            if(storeValidationSuccessfull)
            {
                //Same state on server and store
                releaseContent(filteredPurchase);

            }
            else
            {
                //If the purchase and the subscription doesn't match - report it to the user
                if(billingClient.getState() == Platform.AMAZON) {
                    stateSubject.onNext(new SubscriptionState("sbp_store_validation_failed_amazon"));
                }
                else {
                    stateSubject.onNext(new SubscriptionState("sbp_store_validation_failed_google"));
                }
            }
        }
    }

    /**
     * Handles a failure to read the store's purchases: loading stops, and debug builds show the
     * raw exception message in place of the generic key.
     */
    @SuppressLint("CheckResult")
    private void onCheckPlatformError(Throwable e) throws Exception {
        SmartSketcherApp.logTaggedMessage("Subscriptions", "Exception in checkPlatformActiveSubscriptionStatus: " + e.getMessage());

        loading.onNext(false);
        if (EnvironmentChecks.isDebugBuild())
            stateSubject.onNext(new SubscriptionState(e.getMessage()));
        else
            stateSubject.onNext(new SubscriptionState("err_generic_fail"));
    }

    /**
     * A failed server check can still lead to the purchase flow, depending on the inner code in
     * the JSON error body.
     */
    @SuppressLint("CheckResult")
    private void onActiveSubscriptionsError(Throwable e) throws Exception {
        loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "error");

        if (!(e instanceof HttpException)) {
            stateSubject.onNext(new SubscriptionState("err_generic_fail"));
            return;
        }


        try {
            // Reads the error body and maps it with Moshi; any exception while reading or parsing
            // ends in the catch block below.
            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException) e).response().errorBody().string());
            SmartSketcherApp.logTaggedMessage("Subscriptions", "error code: " + errorResponse.getInnerCode());

                // Codes 838 and 834 set the trial flag and continue with an empty server list, so
                // the store's purchases alone decide the outcome (ready state, or a report). Any
                // other code is a generic failure.
                switch (errorResponse.getInnerCode()) {
                    //User didn't have trial
                    case 838:
                        noTrial = false;
                        //continue to purchasing flow
                        queryPurchases(new ArrayList<SubscriptionDetails>());
                        return;

                    //User had trial in the past
                    case 834:
                        noTrial = true;
                        //continue to purchasing flow
                        queryPurchases(new ArrayList<SubscriptionDetails>());
                        return;

                    default:
                        stateSubject.onNext(new SubscriptionState("err_generic_fail"));
                        return;

                }

        } catch (Exception exception) {
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getActiveSubscriptions error exception: " + exception.getMessage());

            stateSubject.onNext(new SubscriptionState("err_generic_fail"));

            // After an unreadable error, the retry state follows the failure, the same state
            // emitInternetRetry sends.
            stateSubject.onNext(new SubscriptionState(true));
        }
    }

    /**
     * Runs from the 500 ms timer in checkServerSubscriptionStatus, on the main thread.
     */
    private void emitInternetRetry() throws Exception {
        stateSubject.onNext(new SubscriptionState(true));
    }

    /**
     * Runs in doOnSubscribe before the request goes out; checkServerSubscriptionStatus checks the
     * user for null before it subscribes.
     */
    private void logActiveSubscriptionsRequest(Disposable d) throws Exception {
        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getActiveSubscriptions: " + this.getCurrentUser().getUserId() + "}/{" + billingClient.getState().getTypeId() + "}");
    }

    /**
     * Stores the server list in the field, then passes that same list object to the store
     * comparison; after the comparison filters it, the field holds only the filtered subs.
     */
    private void onActiveSubscriptionsResponse(SubscriptionStatusResponse response) throws Exception {
        loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getActiveSubscriptions response: " + response.toString());
        subscriptions = response.data;

        if (subscriptions != null)
            SmartSketcherApp.logTaggedMessage("Subscriptions", "response: " + subscriptions.size());
        else
            SmartSketcherApp.logTaggedMessage("Subscriptions", "response: null");

        //fetch user's purchases from the store
        queryPurchases(response.data);
    }

    /**
     * Sorts the server's products by priority in place, so fetchIapDetails receives the list
     * already ordered.
     */
    private SingleSource<List<IAPDetailsWrapper>> onIapProductsResponse(SubscriptionResponse response) throws Exception
    {
        PurchaseUtils.sortSubscriptionsByPriority(response.data);
        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getIAPProductItems: " + serializeIapResponse(response));

        //Pass data to billing client
        return billingClient.fetchIapDetails(response.data);
    }

    /**
     * Called through doOnError, so the state event is emitted and the error still reaches whoever
     * subscribed to getIapProducts.
     */
    private void onIapProductsError(Throwable e) throws Exception
    {
        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getIAPProductItems error: " + e.getMessage());
        stateSubject.onNext(new SubscriptionState("sp_creation_failed_generic"));
    }

    /**
     * Used as doFinally, so loading stops after success, after an error and on dispose.
     */
    private void hideLoading() throws Exception
    {
        loading.onNext(false);
    }

    /**
     * Return purchase details for the current product and user
     */
    private static SingleSource toPurchaseObservable(GenericResponse response) throws Exception
    {
        // If the data is not a ProductStatus, the cast throws inside flatMap, and the caller
        // receives that as an error from the returned Single.
        return Single.just((ProductStatus) response.getData());
    }

    /**
     * Completion here means only that the store's purchase flow opened. The outcome arrives later
     * through observePurchaseResults, so purchaseInProgress stays true.
     */
    private void onPurchaseLaunched() throws Exception {
        SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase launched successfully");
        Log.d(TAG, "SSS: purchase launched successfully!");
        this.loading.onNext(false);
    }

    /**
     * The purchase could not be launched (fetching products or opening the store flow failed), so
     * the in-progress flag is cleared, which lets refreshSubscriptions work again.
     */
    private void onPurchaseError(Throwable e) throws Exception {
        SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase error: " + e.getMessage());
        loading.onNext(false);
        purchaseInProgress = false;
        stateSubject.onNext(new SubscriptionState("sp_creation_failed_no_support"));
    }

    /**
     * Replaces subscriptions with the fresh, unfiltered server list after a reported purchase;
     * releaseContent then picks this platform's sub from it.
     */
    private void onRefreshSubsResponse(PurchaseWrapper purchaseWrapper, SubscriptionStatusResponse response) throws Exception
    {
        loading.onNext(false);

        if (response.data != null)
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getActiveSubscriptions response: " + response.data.size());
        else
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getActiveSubscriptions response: null");

        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getActiveSubscriptions: " + serializeStatusResponse(response));

        subscriptions = response.data;

        releaseContent(purchaseWrapper);
    }

    /**
     * Both HTTP and other errors end in the same err_generic_fail state.
     */
    private void onRefreshSubsError(Throwable e) throws Exception
    {
        loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getActiveSubscriptions error: " + e.getMessage());

        if (!(e instanceof HttpException)) {
            stateSubject.onNext(new SubscriptionState("err_generic_fail"));
            return;
        }

        stateSubject.onNext(new SubscriptionState("err_generic_fail"));
    }

    /**
     * Marks downloaded content packages and publishes the subscription content meta data
     */
    private void onContentMetaDataResponse(ActivitiesResponse response) throws Exception
    {
        loading.onNext(false);

        if (response.getData() != null)
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getSubscriptionContentMetaData response: " + response.getData().getNumOfActivities());
        else
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getSubscriptionContentMetaData response: null");

        // Marks each package by whether its card exists locally, using the base id turned into a
        // string (base id 42 checks "42").
        for (ContentPackage cp : response.getData().getActivities())
        {
            String id = "" + cp.getBaseId();
            boolean isCardAvailableOnSdCard = contentRepository.isCardAvailable(id);
            cp.setDownloaded(isCardAvailableOnSdCard);
        }

        contentMetaSubject.onNext(response.getData());
    }

    /**
     * Inner code 839 is not treated as a failure: the UI receives an empty ActivitiesData instead.
     * Other codes, and bodies that cannot be read, give the generic failure.
     */
    private void onContentMetaDataError(Throwable e) throws Exception
    {
        loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "getSubscriptionContentMetaData error");

        if (!(e instanceof HttpException)) {
            stateSubject.onNext(new SubscriptionState("err_generic_fail"));
            return;
        }



        try {
            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException) e).response().errorBody().string());
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getSubscriptionContentMetaData response: " + errorResponse.getInnerCode());

            if(errorResponse.getInnerCode() != 839)
                stateSubject.onNext(new SubscriptionState("err_generic_fail"));
            else
                contentMetaSubject.onNext(new ActivitiesData());



        } catch (Exception exception) {
            SmartSketcherApp.logTaggedMessage("Subscriptions", "getSubscriptionContentMetaData error exception: " + exception.getMessage());

            stateSubject.onNext(new SubscriptionState("err_generic_fail"));
        }
    }

    /**
     * Handles the server's answer to a reported purchase
     */
    private void onReportPurchaseResponse(PurchaseWrapper purchase, SubscriptionEnableResponse response) throws Exception
    {
        this.loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] reportSubscriptionPurchase: " + serializeEnableResponse(response));

        // The purchase is acknowledged only after the server accepted the report. A purchase whose
        // report failed stays unacknowledged, and a later check then takes the recovery path for
        // it.
        billingClient.acknowledgePurchase(purchase.purchaseToken);

        refreshActiveSubsAndReleaseContent(purchase);
    }

    /**
     * Handles a failed report; for HTTP errors, the inner code is only logged, and every branch
     * emits the same report-failed state.
     */
    private void onReportPurchaseError(Throwable e) throws Exception
    {
        this.loading.onNext(false);

        SmartSketcherApp.logTaggedMessage("Subscriptions", "reportSubscription error");

        if (!(e instanceof HttpException)) {
            stateSubject.onNext(new SubscriptionState("sp_report_failed_generic"));
            return;
        }



        try {
            ErrorResponse errorResponse = (ErrorResponse) new Moshi.Builder().build().adapter(ErrorResponse.class).fromJson(((HttpException) e).response().errorBody().string());

            Log.d(TAG, "SSS: /reportSubscriptionPurchase error: " + errorResponse.getInnerCode() );
            SmartSketcherApp.logTaggedMessage("Subscriptions", "reportSubscription error: " + errorResponse.getInnerCode());

            stateSubject.onNext(new SubscriptionState("sp_report_failed_generic"));
            purchaseInProgress = false;
        } catch (Exception exception) {
            SmartSketcherApp.logTaggedMessage("Subscriptions", "reportSubscription error exception: " + exception.getMessage());

            stateSubject.onNext(new SubscriptionState("sp_report_failed_generic"));
            purchaseInProgress = false;
        }
    }

    //region Serialization

    private String serializeEnableResponse(SubscriptionEnableResponse response) {
        // Builds a new Moshi instance on each call; these three helpers produce JSON for the log
        // only.
        return new Moshi.Builder().build().adapter(SubscriptionEnableResponse.class).toJson(response).toString();
    }

    private String serializeIapResponse(SubscriptionResponse response) {
        return new Moshi.Builder().build().adapter(SubscriptionResponse.class).toJson(response).toString();
    }

    private String serializeStatusResponse(SubscriptionStatusResponse response) {
        return new Moshi.Builder().build().adapter(SubscriptionStatusResponse.class).toJson(response).toString();
    }

    //endregion

    //region Public methods

    /**
     * Refreshes the subscription state unless a purchase is in progress.
     */
    public void refreshSubscriptions() {
        // While a purchase is running, the call does nothing at all, with no event and no loading
        // change.
        if (!purchaseInProgress)
            checkServerSubscriptionStatus();
    }

    /**
     * The current subscription owner
     */
    public User getCurrentUser() {
        // Returns whatever the user store holds, which can be null; checkServerSubscriptionStatus
        // and getPurchaseHistory test for null before using it.
        return userRepository.getUser();
    }

    /**
     * Current platform type.
     */
    public Platform getPlatformType() {
        return billingClient.getState();
    }

    /**
     * Fetches IAPDetails from the server to present the user with different subscription options
     */
    public Single<List<IAPDetailsWrapper>> getIapProducts(){

        // Offline, it returns an empty list at once and leaves loading unchanged, so the caller
        // sees success with no products.
        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            return Single.just(new ArrayList<IAPDetailsWrapper>());
        }

        loading.onNext(true);
        // The server call is an Observable: each response becomes store details through
        // flatMapSingle, and singleOrError turns the result into an error unless exactly one item
        // arrives.
        return api.getIapProducts( billingClient.getState().getTypeId() )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle(this::onIapProductsResponse)
                .doOnError(this::onIapProductsError)
                .singleOrError()
                .doFinally(this::hideLoading);
    }

    /**
     * Fails at once with no user. Unlike the other calls here, it emits neither loading nor state
     * events, so the caller must handle both outcomes.
     */
    public Single<ProductStatus> getPurchaseHistory(){
        if(getCurrentUser() == null) {
            return Single.error(new Throwable("Current user equals null"));
        }

        return api.getProductStatus( getCurrentUser().getUserId(), billingClient.getState().getTypeId() )
                .flatMap(SubscriptionViewModel::toPurchaseObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared()
    {
        // Disposing cancels any running request or store subscription, so no handler runs after
        // the ViewModel is gone.
        this.disposables.dispose();
        super.onCleared();
    }

    /**
     * Starts the iab purchase flow.
     */
    public void startPurchase( final Activity activity, final IAPDetailsWrapper iapDetails, final SubscriptionState state) {

        // Offline, the purchase never starts and purchaseInProgress stays false.
        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            return;
        }

        SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase started");


        SmartSketcherApp.logTaggedMessage("Subscriptions", "getAvailableSubscriptions");

        loading.onNext(true);
        // Set before the request, so a refresh arriving while products are fetched is already
        // skipped.
        purchaseInProgress = true;

        disposables.add(
                api
                        .getIapProducts(billingClient.getState().getTypeId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .flatMapCompletable(new Function<SubscriptionResponse, CompletableSource>(){
                            @Override
                            public CompletableSource apply(SubscriptionResponse response) throws Exception {
                                // Sorts first and builds the priority map from the full sorted
                                // list, before filtering by SKU, so the map covers every product
                                // the server returned.
                                PurchaseUtils.sortSubscriptionsByPriority(response.data);
                                HashMap<String, Integer> priorityMap = PurchaseUtils.buildPriorityMap(response.data);
                                SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getIAPProductItems: " + serializeIapResponse(response));
                                if(iapDetails != null)
                                    PurchaseUtils.filterSubscriptionsBySku(response, iapDetails);
                                SmartSketcherApp.logTaggedMessage("Subscriptions", "[API] getIAPProductItems filtered: " + serializeIapResponse(response));

                                if (response.data != null)
                                    SmartSketcherApp.logTaggedMessage("Subscriptions", "getAvailableSubscriptions response: " + response.data.size());
                                else
                                    SmartSketcherApp.logTaggedMessage("Subscriptions", "getAvailableSubscriptions response: null");

                                SmartSketcherApp.logTaggedMessage("Subscriptions", "purchase launched!");

                                // The filtered list, the caller's state and the full priority map
                                // go to the store; the resulting Completable decides between
                                // onPurchaseLaunched and onPurchaseError.
                                return billingClient.launchPurchase(response.data, state, priorityMap, activity);
                            }
                        })
                        .subscribe(
                                this::onPurchaseLaunched,
                                this::onPurchaseError));
    }

    //endregion

    public void setPremiumScreen(AnalyticsLogger.ScreenName premiumScreen) {
        // Must be set before a purchase result arrives, or the purchase events are logged with a
        // null screen.
        this.premiumScreen = premiumScreen;
    }

    /**
     * Must be subscribed before a purchase completes, or PURCHASE_SUCCESS never reaches
     * reportSubscription. Each call adds another pair of subscriptions, so calling it twice
     * handles every result twice.
     */
    public void observeStoreUpdates() {

        this.disposables.add(
                this.billingClient.observeAccountId().subscribe( SubscriptionViewModel::logMessage ));

        this.disposables.add(
                this.billingClient.observePurchaseResults().subscribe(
                        this::onPurchaseStateChanged,
                        SubscriptionViewModel::ignoreError));

    }

    /**
     * Errors on the purchase-result stream are swallowed; by the Rx contract, that stream then
     * ends, and no further results are handled.
     */
    private static void ignoreError(Throwable rx) throws Exception { }

    private static void logMessage(String string) throws Exception {
        SmartSketcherApp.logTaggedMessage("Subscriptions", string);
    }

    /**
     * Clears purchaseInProgress before the network check, so the purchase flow counts as finished
     * even when offline.
     */
    @SuppressLint("CheckResult")
    private void refreshActiveSubsAndReleaseContent(PurchaseWrapper purchaseWrapper) {
        //End of purchase flow here
        purchaseInProgress = false;

        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            return;
        }

        SmartSketcherApp.logTaggedMessage("Subscriptions", "refreshActiveSubsAndReleaseContent");

        loading.onNext(true);
        // Loads the server's list again, so the sub just reported is in subscriptions before
        // releaseContent picks one.
        disposables.add(api.getActiveSubscriptions(this.getCurrentUser().getUserId(), billingClient.getState().getTypeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rx -> onRefreshSubsResponse(purchaseWrapper, rx), this::onRefreshSubsError));
    }

    //region Subscription Content

    private void releaseContent(PurchaseWrapper purchaseWrapper) {

        // Offline, nothing is released and the SUB_ACTIVE state is not emitted.
        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            return;
        }

        SmartSketcherApp.logTaggedMessage("Subscriptions", "releaseContent");

        tracker.logEvent(AnalyticsLogger.AnalyticsEvent.f_nsub_content_view, AnalyticsLogger.ScreenName.PremiumContentScreen);
        loading.onNext(true);

        // SUB_ACTIVE goes out before a sub is chosen, so the UI switches to active even when no
        // eligible sub is found below.
        SubscriptionState subscriptionState = new SubscriptionState(SubscriptionState.Type.SUB_ACTIVE);
        subscriptionState.purchaseWrapper = purchaseWrapper;

        stateSubject.onNext(subscriptionState);

        SubscriptionDetails sub = null;

        // With more than one sub, it takes the last non-on-hold one on this platform; with exactly
        // one, it takes that one unless it is on hold. Example on Google: [iOS A, Google B on
        // hold, Google C] gives C, and a lone on-hold Google B gives null.
        if (subscriptions.size() > 1) {
            for (SubscriptionDetails subDetails : subscriptions) {
               if(subDetails.platform == billingClient.getState().getTypeId()) {
                    if(subDetails.onHoldFlag == false)
                        sub = subDetails;
                }
            }

        }
        else
        {
            sub = subscriptions.get(0);
            if(sub.onHoldFlag) {
                sub = null;
            }
        }

        if (sub == null)
        {
            SmartSketcherApp.logTaggedMessage("Subscriptions", "releaseContent - can't release content as sub equals null.");
            return;
        }

        tracker.logSubscriptionActive(true, sub.subscriptionIdentifier);

        // The content request takes the period and platform from the chosen sub, not from the
        // store purchase.
        SubscriptionContentRequest contentRequest = new SubscriptionContentRequest();
        contentRequest.subscriptionStartDate = sub.startDate;
        contentRequest.subscriptionEndDate = sub.endDate;
        contentRequest.userId = getCurrentUser().getUserId();
        contentRequest.platformType = sub.platform;

        disposables.add(
        api.getSubscriptionContentMetaData(contentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContentMetaDataResponse, this::onContentMetaDataError));
    }

    //endregion

    //region reportSubscription

    @SuppressLint("CheckResult")
    private void reportSubscription(List<PurchaseWrapper> list, ReportSource source)
    {
        if(!NetworkUtils.isNetworkAvailable(SmartSketcherApp.getAppContext())) {
            messages.onNext("sbp_internet_required");
            return;
        }

        SmartSketcherApp.logTaggedMessage("Subscriptions", "reportSubscription");

        loading.onNext(true);

        // Only the first purchase in the list is reported, whatever the list's size.
        PurchaseWrapper purchase = list.get(0);
        SubscriptionEnableRequest request = SubscriptionEnableRequest.from(purchase);

        request.userId = getCurrentUser().getUserId();
        request.email = getCurrentUser().getEmail();
        request.firstName = getCurrentUser().getFirstName();
        request.lastName = getCurrentUser().getLastName();
        // metaData is a comma-separated key=value string: root check, device maker and model, OS
        // release and SDK level, report source, and a fixed app version literal.
        request.metaData = "Rooted=" + EnvironmentChecks.isRooted(SmartSketcherApp.getAppContext()) + ", ";
        request.metaData += "Manufacturer=" + Build.MANUFACTURER + ", ";
        request.metaData += "Model=" + Build.MODEL + ", ";
        request.metaData += "Android Ver=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + "), ";
        request.metaData += "Report Src=" + source + ", ";
        request.metaData += "App Ver=6.01 (506)";

        // The same purchase object goes to the success handler, which acknowledges it by its
        // token.
        disposables.add(
        api.reportSubscription(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> onReportPurchaseResponse(purchase, response) , this::onReportPurchaseError));

    }

    //endregion

    @SuppressLint("CheckResult")
    private void onPurchaseStateChanged(PurchaseResult result) {

        Log.d(TAG, "Purchase state: " + result.status.name() );

        // PURCHASE_ERROR clears the flag and logs analytics without a state event;
        // PURCHASE_LAUNCHED only informs the UI; PURCHASE_SUCCESS logs and reports the purchases.
        // Any other status is ignored.
        switch (result.status) {
            case PURCHASE_ERROR:
                tracker.logEvent(AnalyticsLogger.AnalyticsEvent.f_nsub_purchase_failure, this.premiumScreen);
                this.purchaseInProgress = false;
                break;
            case PURCHASE_LAUNCHED:
                stateSubject.onNext(new SubscriptionState(SubscriptionState.Type.SUB_PURCHASE_LAUNCHED));
                break;
            case PURCHASE_SUCCESS:
                tracker.logEvent(AnalyticsLogger.AnalyticsEvent.f_nsub_purchase_success, this.premiumScreen);
                this.reportSubscription(result.purchases, ReportSource.PURCHASE);
                break;
        }
    }

    /**
     * Cancels every tracked request and store subscription but keeps the container usable, so
     * observeStoreUpdates or a refresh can start new work afterwards.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
