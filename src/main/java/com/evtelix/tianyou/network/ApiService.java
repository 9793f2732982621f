/*
 * Declares the app's Retrofit endpoints, each returning an RxJava Observable of model types that
 * Gson fills. Holder builds one shared instance lazily on the first getInstance call: it reads the
 * base URL from the manifest meta-data, attaches the saved token to every request and runs each
 * call on the io scheduler. getErrorMessage turns a failed call into text for a toast.
 */
package com.evtelix.tianyou.network;

import android.app.Application;
import android.content.pm.PackageManager;

import com.evtelix.tianyou.model.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.*;

/** 服务端接口: each call requests on the io scheduler; pn starts at 1. */
public interface ApiService {
    int UNLOCK_COINS = 1;
    int UNLOCK_TICKET = 2;

    static ApiService getInstance() {
        return Holder.INSTANCE;
    }

    static String getErrorMessage(Throwable throwable) {
        // An HttpException means the server answered with an error status; its error body is
        // parsed as JSON and the "message" field returned. Any other throwable, such as a timeout
        // or no network, gets the fixed connection-failure text.
        if (throwable instanceof HttpException) {
            return new Gson().fromJson(((HttpException) throwable).response().errorBody().charStream(), JsonObject.class)
                    .get("message").getAsString();
        }
        return "网络连接失败，请稍后重试";
    }

    /**
     * pn is the page number and ps the page size, as in the other paged calls;
     * CoinRecordListActivity, for example, passes 20 as ps.
     */
    @GET("books/ranking")
    Observable<List<Book>> getRankingBooks(@Query("type") int type, @Query("pn") int pn, @Query("ps") int ps);

    @GET("books/update")
    Observable<List<Book>> getUpdateBooks(@Query("time") long time, @Query("pn") int pn, @Query("ps") int ps);

    @GET("books/search")
    Observable<List<Book>> searchBooks(@Query("keyword") String keyword, @Query("pn") int pn, @Query("ps") int ps);

    @GET("book/detail")
    Observable<Book> getBookDetail(@Query("id") long id);

    @GET("book/like")
    Observable<List<Book>> getLikeBooks(@Query("id") long id, @Query("ps") int ps);

    /**
     * The server flips the shelf state and answers with the new one; BookDetailActivity treats 1
     * as on the shelf.
     */
    @POST("shelf/toggle")
    Observable<Integer> toggleShelf(@Query("id") long id);

    @GET("shelf")
    Observable<List<Book>> getShelfBooks(@Query("pn") int pn, @Query("ps") int ps);

    @GET("home")
    Observable<HomeData> getHomeData();

    @GET("home/batch")
    Observable<List<Book>> getHomeBatchBooks(@Query("groupId") long groupId, @Query("pn") int pn, @Query("ps") int ps);

    @GET("home/group")
    Observable<List<Book>> getGroupBooks(@Query("groupId") long groupId, @Query("pn") int pn, @Query("ps") int ps);

    @GET("welfare")
    Observable<WelfareData> getWelfareData(@Query("runningTime") long runningTime);

    @POST("welfare/signin")
    Observable<WelfareData.SignInTask> signIn();

    @POST("welfare/task/claim")
    Observable<WelfareData.Task> claimTask(@Query("id") long id);

    @POST("welfare/prize/exchange")
    Observable<WelfareData.Prize> exchangePrize(@Query("id") long id);

    @GET("welfare/records")
    Observable<List<CoinRecord>> getCoinRecords(@Query("pn") int pn, @Query("ps") int ps);

    /**
     * Phone and password travel as query parameters of the POST, not as a body.
     */
    @POST("account/login")
    Observable<UserInfo> login(@Query("phone") String phone, @Query("password") String password);

    @GET("account/friends")
    Observable<List<UserInfo>> getFriends();

    @GET("account/coupons")
    Observable<List<Coupon>> getCoupons();

    @GET("vip/packages")
    Observable<List<VipPackage>> getVipPackages();

    @POST("chapter/unlock")
    Observable<Chapter> unlockChapter(@Query("id") long id, @Query("way") int way);

    /**
     * getInstance first touching Holder starts the build, and JVM class initialization runs that
     * build once, even across threads.
     */
    final class Holder {
        static final ApiService INSTANCE = create();

        private static ApiService create() {
            Application application = AccessToken.application();
            String baseUrl;
            try {
                // The base URL comes from the manifest meta-data key API_BASE_URL; Retrofit
                // rejects a base URL that doesn't end with a slash.
                baseUrl = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("API_BASE_URL");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // The token is read on every request, so a token saved through AccessToken applies
                // to the next call without rebuilding the client; with no token the request goes
                // out unchanged.
                String token = AccessToken.getInstance().getToken();
                return chain.proceed(token == null ? request : request.newBuilder().header("Authorization", token).build());
            }).build();
            // createWithScheduler subscribes every call on Schedulers.io, so callers only choose
            // the thread that receives results.
            return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build().create(ApiService.class);
        }
    }
}
