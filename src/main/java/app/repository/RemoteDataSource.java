package app.repository;

import api.ApiService;

import retrofit2.Retrofit;

import request.ItemRequest;
import request.ListPageRequest;
import request.ListRequest;

import app.api.response.BooleanResponse;
import app.api.response.UserIdResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the ApiService item and list calls. Each one applies subscribeOn(Schedulers.io()) to the ApiService
 * result and adds no other handling.
 */
public class RemoteDataSource  {

	private final ApiService api;

	/**
	 * Package-private, so instances come from RemoteDataSourceFactory or other code in this
	 * package.
	 */
	RemoteDataSource(Retrofit retrofit) {
		this.api = retrofit.create(ApiService.class);
	}

	public Observable<UserIdResponse> fetchItem(ItemRequest request) {
		return api.getItem(request).subscribeOn(Schedulers.io());
	}

	public Observable<UserIdResponse> fetchItemDetails(ItemRequest request) {
		return api.getItemDetails(request).subscribeOn(Schedulers.io());
	}

	public Observable<BooleanResponse> fetchList(ListRequest request) {
		return api.getList(request).subscribeOn(Schedulers.io());
	}

	public Observable<BooleanResponse> fetchListPage(ListPageRequest request) {
		return api.getListPage(request).subscribeOn(Schedulers.io());
	}

}
