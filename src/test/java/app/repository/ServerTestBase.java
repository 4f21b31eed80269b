package app.repository;

import api.ApiService;
import app.api.response.ErrorResponse;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import server.AppServer;

import static org.junit.Assert.fail;

/** Starts the stand-in server on a free loopback port and builds the app's client as AppModule does. */
public abstract class ServerTestBase {
    protected static AppServer server;
    protected static Retrofit retrofit;
    protected static ApiService api;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.URL_PROPERTY, server.baseUrl());
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(AppServer.URL_PROPERTY, "https://services.appvendor.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .client(new OkHttpClient())
                .build();
        api = retrofit.create(ApiService.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(AppServer.URL_PROPERTY);
    }

    /** The inner code, read from the error body the way the app's view models read it. */
    protected static int innerCode(Throwable error) throws Exception {
        Throwable t = error.getCause() instanceof HttpException ? error.getCause() : error;
        if (!(t instanceof HttpException)) fail("expected an HTTP error, got " + error);
        ErrorResponse response = new Moshi.Builder().build().adapter(ErrorResponse.class)
                .fromJson(((HttpException) t).response().errorBody().string());
        return response.getInnerCode();
    }

    /** The inner code the server answers a failing call with. */
    protected static int innerCodeOf(io.reactivex.Observable<?> call) throws Exception {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            return innerCode(e);
        }
        fail("the call succeeded");
        return 0;
    }
}
