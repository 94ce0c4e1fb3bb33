/*
 * Declares the Retrofit endpoints for the rider's messages, nearby repair stores, repair orders,
 * and exam and practice question sets. Retrofit builds the implementation, and each call returns
 * an RxJava Observable that sends its request when subscribed. The list endpoints page by a
 * pageNum query parameter and pair the item list with a Page. Request bodies are request classes
 * serialized by Gson. The exam and practice calls share the same request and response types and
 * differ only in path.
 */
package com.alronor.android.lease.rider.http.services.lease;

import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseData2;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.bean.Page;
import com.alronor.android.lease.rider.http.services.lease.request.DeleteMessageReq;
import com.alronor.android.lease.rider.http.services.lease.request.GetNearbyRepairStoreListReq;
import com.alronor.android.lease.rider.http.services.lease.request.SubmitExamAnswerListReq;
import com.alronor.android.lease.rider.http.services.lease.request.SubmitRepairOrderReq;
import com.alronor.android.lease.rider.http.services.lease.response.GetExamQuestionListResp;
import com.alronor.android.lease.rider.http.services.lease.response.GetMessageUnreadNumberResp;
import com.alronor.android.lease.rider.http.services.lease.response.SubmitExamAnswerListResp;
import com.alronor.android.lease.rider.model.Message;
import com.alronor.android.lease.rider.model.OrderRepair;
import com.alronor.android.lease.rider.model.Store;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LeaseService {

    @GET("driversapp/msg")
    Observable<BaseResp<BaseData2<List<Message>, Page>>> getMessageList(@Query("pageNum") int pageNum);

    @HTTP(method = "DELETE", path = "driversapp/msg", hasBody = true)
    Observable<BaseResp<BaseData>> deleteMessage(@Body DeleteMessageReq body);

    @POST("StoreMap")
    Observable<BaseResp<BaseData<List<Store>>>> getNearbyRepairStoreList(@Body GetNearbyRepairStoreListReq body);

    @GET("driversapp/msg/unreadtotal")
    Observable<BaseResp<BaseData<GetMessageUnreadNumberResp>>> getUnreadMessageCount();

    /**
     * The id is substituted into the path, so getMessage("42") requests driversapp/msg/42 relative
     * to the base URL.
     */
    @GET("driversapp/msg/{id}")
    Observable<BaseResp<BaseData<Message>>> getMessage(@Path("id") String id);

    @GET("driversapp/repair")
    Observable<BaseResp<BaseData2<List<OrderRepair>, Page>>> getRepairOrderList(@Query("pageNum") int pageNum);

    @POST("driversapp/repair")
    Observable<BaseResp> submitRepairOrder(@Body SubmitRepairOrderReq body);

    /**
     * Sends a PUT with no body; the only input is the order id in the path.
     */
    @PUT("driversapp/repair/{id}")
    Observable<BaseResp> updateRepairOrder(@Path("id") String id);

    @GET("postofficeapp/exam/question")
    Observable<BaseResp<GetExamQuestionListResp>> getExamQuestionList();

    @POST("postofficeapp/exam/question")
    Observable<BaseResp<BaseData<SubmitExamAnswerListResp>>> submitExamAnswerList(@Body SubmitExamAnswerListReq body);

    @GET("postofficeapp/practice/question")
    Observable<BaseResp<GetExamQuestionListResp>> getPracticeQuestionList();

    @POST("postofficeapp/practice/question")
    Observable<BaseResp<BaseData<SubmitExamAnswerListResp>>> submitPracticeAnswerList(@Body SubmitExamAnswerListReq body);
}
