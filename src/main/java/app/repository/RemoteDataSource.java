package app.repository;

import api.ApiService;

import pb.d0_2;

import request.ItemRequest;
import request.ListPageRequest;
import request.ListRequest;

import app.api.response.BooleanResponse;
import app.api.response.UserIdResponse;

import w8.o_2;

/**
 * Wraps the ApiService item and list calls. Each one applies R(u9.a_2.c()) to the ApiService
 * result and adds no other handling.
 */
public class RemoteDataSource  {

	private final ApiService api;

	/**
	 * Package-private, so instances come from RemoteDataSourceFactory or other code in this
	 * package.
	 */
	RemoteDataSource(d0_2 retrofit) {
		this.api = retrofit.b(ApiService.class);
	}

	public o_2<UserIdResponse> fetchItem(ItemRequest request) {
		return api.getItem(request).R(u9.a_2.c());
	}

	public o_2<UserIdResponse> fetchItemDetails(ItemRequest request) {
		return api.getItemDetails(request).R(u9.a_2.c());
	}

	public o_2<BooleanResponse> fetchList(ListRequest request) {
		return api.getList(request).R(u9.a_2.c());
	}

	public o_2<BooleanResponse> fetchListPage(ListPageRequest request) {
		return api.getListPage(request).R(u9.a_2.c());
	}

}
