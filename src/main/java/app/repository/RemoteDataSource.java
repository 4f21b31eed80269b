/*
 * Sends the password-reset requests: requesting a reset code, resending it, verifying it and
 * setting the new password. No order between these calls is enforced here; each returns the
 * ApiService Observable unchanged apart from its scheduler.
 */
package app.repository;

import api.ApiService;

import retrofit2.Retrofit;

import request.ResetCodeRequest;
import request.VerifyCodeRequest;
import request.ResetPasswordRequest;

import app.api.response.BooleanResponse;
import app.api.response.UserIdResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the ApiService password-reset calls. Each one applies subscribeOn(Schedulers.io()) to the ApiService
 * result and adds no other handling.
 */
public class RemoteDataSource  {

	private final ApiService api;

	/**
	 * Creates its own ApiService from the given Retrofit; the constructor is package-private, so
	 * instances come from RemoteDataSourceFactory or same-package code.
	 */
	RemoteDataSource(Retrofit retrofit) {
		this.api = retrofit.create(ApiService.class);
	}

	public Observable<UserIdResponse> requestResetCode(ResetCodeRequest request) {
		return api.requestResetCode(request).subscribeOn(Schedulers.io());
	}

	public Observable<UserIdResponse> resendResetCode(ResetCodeRequest request) {
		return api.resendResetCode(request).subscribeOn(Schedulers.io());
	}

	public Observable<BooleanResponse> resetPassword(ResetPasswordRequest request) {
		return api.resetPassword(request).subscribeOn(Schedulers.io());
	}

	public Observable<BooleanResponse> verifyResetCode(VerifyCodeRequest request) {
		return api.verifyResetCode(request).subscribeOn(Schedulers.io());
	}

}
