/*
 * Wraps each game-server request in one static method that builds a fresh OkHttp client and
 * Retrofit proxy of CloudSaveApi through createApi, enqueues one asynchronous call and reports the
 * outcome through Callback. Every client carries a RetryInterceptor, which repeats an attempt that
 * threw or returned a non-2xx status other than 500 before Retrofit sees the result. Each method's
 * anonymous Cb subclass reads the raw response in onResponse, while Cb itself sends transport
 * failures, including the interceptor's final IOException, to onError. Query methods need a 2xx
 * status and a non-null body before calling onSuccess; posting methods need only the 2xx status,
 * and getServerTime and downloadFile turn some failures into onSuccess(null).
 */
package com.torrono.beyondcode.brinolin.servercall

import android.util.Log
import com.torrono.beyondcode.brinolin.drawer.AttireType
import com.torrono.beyondcode.brinolin.inventory.InventoryType
import com.torrono.beyondcode.brinolin.servercall.data.CloudSaveMetaData
import com.torrono.beyondcode.brinolin.servercall.data.ConsumableData
import com.torrono.beyondcode.brinolin.servercall.data.ConsumeFishingRewardParameterData
import com.torrono.beyondcode.brinolin.servercall.data.ConsumeFishingRewardResultData
import com.torrono.beyondcode.brinolin.servercall.data.FileData
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankData
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankHeaderData
import com.torrono.beyondcode.brinolin.servercall.data.GetFishItemDataParameterData
import com.torrono.beyondcode.brinolin.servercall.data.GetFishingRewardResultData
import com.torrono.beyondcode.brinolin.servercall.data.LoginData
import com.torrono.beyondcode.brinolin.servercall.data.NonConsumableData
import com.torrono.beyondcode.brinolin.servercall.data.PostConsumableData
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList
import com.torrono.beyondcode.brinolin.servercall.data.ServerTimeData
import com.torrono.beyondcode.brinolin.servercall.data.SubmitFishItemDataResultData
import com.torrono.beyondcode.brinolin.servercall.data.SubmitFishItemParameterData
import com.torrono.beyondcode.brinolin.servercall.data.UploadLinkData
import com.torrono.beyondcode.brinolin.stage.StageType
import com.google.gson.Gson
import com.torrono.beyondcode.brinolin.servercall.CloudSaveApi
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

object ShopServerCall
{
    // The game server's address is a setting: the system property "brinolin.server.url" (tests and
    // the start command point it at the server's stand-in), read at each call, else the placeholder.
    const val BASE_URL_PROPERTY = "brinolin.server.url"
    private const val DEFAULT_BASE_URL = "https://api.server.example"
    private val BASE_URL: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
    
    // The interceptor returns a 500 response at once instead of retrying it, and downloadFile
    // turns a 500 into onSuccess(null) rather than an error.
    private const val SERVER_ERROR_CODE = 500
    
    // Every use passes this as createApi's second argument, which becomes the RetryInterceptor's
    // retry limit: 30 retries, up to 31 attempts. The client's own socket timeouts are the fixed
    // 20-second values set in createApi.
    private const val CONNECT_TIMEOUT_SECONDS = 30
    // Every use passes this as createApi's third argument, the pause between attempts: 5000 ms.
    // With CONNECT_TIMEOUT_SECONDS this lets one call spend minutes retrying before its callback
    // fires.
    private const val READ_TIMEOUT_MILLIS = 5000
    
    // Used as the retry limit for the short-retry requests: three retries after the first try, so
    // at most four attempts.
    private const val MAX_RETRIES = 3
    // Pause between those attempts. With MAX_RETRIES it adds up to about one second of sleeping
    // across four attempts, on top of any 20-second timeouts.
    private const val RETRY_DELAY_MILLIS = 250
    
    // Receives the result of one request. onSuccess is generic with no tie to the response type,
    // so each method decides what it hands over: a whole list, one element, a single field, a raw
    // body or null. onError can receive null when a failure has no message.
    interface Callback
    {
        fun onCancel()
        fun <T> onSuccess(data: T)
        fun onError(msg: String?)
    }
    
    // Builds the error text from the HTTP status and reason phrase, for example prefix "404 " and
    // message "Not Found" give "404 Not Found". OkHttp leaves the reason phrase empty on HTTP/2,
    // which leaves just "404 ".
    private fun reportError(prefix: String, message: String, callback: Callback)
    {
        callback.onError(prefix + message)
    }
    
    // @JvmStatic lets Java callers write ShopServerCall.getLatestCloudSave(...) without going
    // through INSTANCE; the same holds for every public method here.
    @JvmStatic
    fun getLatestCloudSave(apiKey: String, userName: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.getSaveMetaData(apiKey, userName)
        
        call.enqueue(object : Cb<ServerDataList<CloudSaveMetaData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<CloudSaveMetaData>>,
                response: Response<ServerDataList<CloudSaveMetaData>>
            )
            {
                val raw = response.raw()
                val result = response.body()
                // An empty list counts as a failure even with a 2xx status. A 200 with count 0
                // reaches onError as "200 OK", with OkHttp's reason phrase. Otherwise only the
                // first element is delivered and the rest are dropped.
                if (raw.isSuccessful && result != null && result.count > 0)
                {
                    callback.onSuccess(result.list[0])
                }
                else
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                }
            }
        })
    }
    
    // Delivers the whole ServerDataList<ConsumableData> body, not a single item, and uses the
    // 30-retry, 5-second-delay settings.
    @JvmStatic
    fun getConsumables(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.getConsumables(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<ConsumableData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<ConsumableData>>,
                response: Response<ServerDataList<ConsumableData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // Same handling as getConsumables, but the server picks the entries by consumableId, which is
    // passed through unchanged.
    @JvmStatic
    fun getConsumablesByType(apiKey: String, consumableId: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.getConsumable(apiKey, consumableId)
        
        call.enqueue(object : Cb<ServerDataList<ConsumableData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<ConsumableData>>,
                response: Response<ServerDataList<ConsumableData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // Fetches fish data for a stage and inventory using the short retry settings. Only a 2xx
    // status with a body reaches onSuccess, and then as the FishItemData object itself.
    @JvmStatic
    fun getFishItem(
        apiKey: String,
        stageType: StageType,
        inventoryType: InventoryType,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        // StageType.DORLENEX is sent as StageType.CLEARING; every other stage goes out as given.
        val call = brinoLinApi.postFishItemData(
            GetFishItemDataParameterData(
                apiKey,
                if (stageType == StageType.DORLENEX) StageType.CLEARING else stageType,
                inventoryType
            )
        )
        
        call.enqueue(object : Cb<FishItemData>(callback)
        {
            override fun onResponse(
                call: Call<FishItemData>,
                response: Response<FishItemData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // The body type nests a List inside ServerDataList, and the whole wrapper is passed to
    // onSuccess.
    @JvmStatic
    fun getFishingRanks(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.getFishingRankings(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<List<FishingRankData>>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<List<FishingRankData>>>,
                response: Response<ServerDataList<List<FishingRankData>>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun getFishingRankHeader(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.getFishingRankHeader(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<FishingRankHeaderData>>(callback)
        {
            // Logs an error-level line before the shared handling forwards the throwable's message
            // to onError.
            override fun onFailure(call: Call<ServerDataList<FishingRankHeaderData>>, t: Throwable)
            {
                Log.e("brinolin", "failed2")
                super.onFailure(call, t)
            }
            
            override fun onResponse(
                call: Call<ServerDataList<FishingRankHeaderData>>,
                response: Response<ServerDataList<FishingRankHeaderData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                // Logged only for the non-2xx or null-body path; transport failures log "failed2"
                // in onFailure instead.
                Log.e("brinolin", "failed1")
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // Unlike the list queries, this hands only data.value to onSuccess, not the result object.
    @JvmStatic
    fun getFishingReward(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.getFishingReward(apiKey)
        
        call.enqueue(object : Cb<GetFishingRewardResultData>(callback)
        {
            override fun onResponse(
                call: Call<GetFishingRewardResultData>,
                response: Response<GetFishingRewardResultData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data.value)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun uploadFile(apiKey: String, fileName: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        // The file name goes to the server with the fixed content type "application/octet-stream";
        // this call only asks for a link and does not send file bytes.
        val call =
            brinoLinApi.requestUploadLink(apiKey, FileData(fileName, "application/octet-stream"))
        
        call.enqueue(object : Cb<UploadLinkData>(callback)
        {
            override fun onResponse(
                call: Call<UploadLinkData>,
                response: Response<UploadLinkData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    // A 2xx body whose inner data is null still reports success, with a null
                    // upload URL, so callers must handle onSuccess(null).
                    callback.onSuccess(data.data?.uploadUrl)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // Reads LoginData through getSocialMediaLogin with the short retry settings, while
    // getLoginHistory reads the same body type through getUser with the 30-retry settings.
    @JvmStatic
    fun getLoginData(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.getSocialMediaLogin(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<LoginData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<LoginData>>,
                response: Response<ServerDataList<LoginData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun getLoginHistory(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.getUser(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<LoginData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<LoginData>>,
                response: Response<ServerDataList<LoginData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun getNonConsumableByAttire(apiKey: String, attireType: AttireType, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        // The attire filter is the enum value's toString() text.
        val call = brinoLinApi.getNonConsumable(apiKey, attireType.toString())
        
        call.enqueue(object : Cb<ServerDataList<NonConsumableData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<NonConsumableData>>,
                response: Response<ServerDataList<NonConsumableData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun getNonConsumables(apiKey: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.getNonConsumables(apiKey)
        
        call.enqueue(object : Cb<ServerDataList<NonConsumableData>>(callback)
        {
            override fun onResponse(
                call: Call<ServerDataList<NonConsumableData>>,
                response: Response<ServerDataList<NonConsumableData>>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    
    // The second parameter, named timeout, is only used as the interceptor's retry limit, and
    // retryDelayMillis as its pause. A new client and Retrofit instance are built per request, so
    // no connection pool or interceptor state is shared between requests.
    private fun createApi(baseUrl: String, timeout: Int, retryDelayMillis: Int): CloudSaveApi
    {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // All three socket timeouts are fixed at 20 seconds per attempt whatever the caller
        // passes, so one retried call can wait 20 seconds several times over.
        okHttpClientBuilder.connectTimeout(
            20L,
            TimeUnit.SECONDS
        ) // Set connection timeout
        okHttpClientBuilder.readTimeout(
            20L,
            TimeUnit.SECONDS
        ) // Set read timeout
        okHttpClientBuilder.writeTimeout(
            20L,
            TimeUnit.SECONDS
        ) // Set write timeout
        // Added as an application interceptor, it runs once per call and can call proceed again to
        // repeat the request.
        okHttpClientBuilder.interceptors().add(RetryInterceptor(timeout, retryDelayMillis))
        
        val okHttpClient = okHttpClientBuilder.build()
        
        // Gson maps JSON bodies to the data classes; calls typed as ResponseBody are handed over
        // unconverted.
        val builder: Retrofit.Builder = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
        
        return builder.build().create(CloudSaveApi::class.java)
    }
    // Repeats a request that did not succeed, except on a server error, up to maxRetries times
    class RetryInterceptor constructor(
        private val maxRetries: Int,
        private val retryDelayMillis: Int
    ) : Interceptor
    {
        // Counts failed attempts for this interceptor's lifetime and is never reset. That works
        // because createApi builds a new interceptor for each request.
        private var attemptCount = 0
        // Holds the latest response so attemptRequest can test and close it; only the returned
        // response is used by intercept.
        private var lastResponse: okhttp3.Response? = null
        
        // Loops until attemptRequest returns a response or the count passes maxRetries. With
        // maxRetries 3 the attempts run with retryCount 0, 1, 2 and 3, and the fourth returns any
        // HTTP response it gets; only an IOException on that last try leaves the loop with null.
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response
        {
            val request = chain.request()
            var response: okhttp3.Response? = null
            
            do
            {
                response = attemptRequest(chain, request, attemptCount)
                
                if (response == null)
                {
                    // The counter and the sleep follow each failed attempt, including the last
                    // one, so a call that ends in an exception still pauses once more before
                    // throwing.
                    attemptCount++
                    try
                    {
                        Thread.sleep(retryDelayMillis.toLong())
                    }
                    catch (e: InterruptedException)
                    {
                        // The exception clears the thread's interrupt flag, and the loop goes on
                        // to the next attempt.
                        e.printStackTrace()
                    }
                }
                
            } while (response == null && attemptCount <= maxRetries)
            
            // The bare IOException has no message, so Retrofit's onFailure passes it to Cb, which
            // calls onError(null).
            return response ?: throw IOException()
        }
        
        // Returns null to ask for another attempt and a response to stop. retryCount is the
        // attempt index that intercept passes in.
        private fun attemptRequest(
            chain: Interceptor.Chain,
            request: Request,
            retryCount: Int
        ): okhttp3.Response?
        {
            return try
            {
                // The cast relies on OkHttp handing its own RealInterceptorChain to application
                // interceptors; proceed sends the request on through the rest of the chain.
                lastResponse = (chain as RealInterceptorChain).proceed(request)
                // Stops on a 2xx, on a 500 (which is never retried), or once retryCount reaches
                // maxRetries. In that last case a 404, say, is returned and reaches onResponse as
                // an error.
                if (lastResponse!!.isSuccessful || lastResponse!!.code == SERVER_ERROR_CODE || retryCount >= maxRetries)
                {
                    return lastResponse
                }
                // Releases the rejected response's body and connection before the next proceed;
                // the response is then discarded.
                lastResponse!!.close() // Close response if retry needed
                null
            }
            catch (e: IOException)
            {
                // Connection failures and timeouts become null, which makes them retryable just
                // like a non-2xx status.
                null
            }
        }
    }
    
    // The server time arrives as data.serverDate. isSilentCall picks between 3 retries 250 ms
    // apart and 30 retries 5000 ms apart.
    @JvmStatic
    fun getServerTime(
        apiKey: String,
        userName: String,
        isSilentCall: Boolean,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(
            BASE_URL,
            if (isSilentCall) MAX_RETRIES else CONNECT_TIMEOUT_SECONDS,
            if (isSilentCall) RETRY_DELAY_MILLIS else READ_TIMEOUT_MILLIS
        )
        val call = brinoLinApi.getSaveServerTime(apiKey, userName)
        
        call.enqueue(object : Cb<ServerTimeData>(callback)
        {
            override fun onResponse(
                call: Call<ServerTimeData>,
                response: Response<ServerTimeData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data.serverDate)
                    return
                }
                
                // A non-2xx status or empty body is reported as onSuccess(null), not onError. Only
                // a transport failure or exhausted retries reach onError, through Cb.
                callback.onSuccess(null)
            }
        })
    }
    
    // Passes the raw ResponseBody to onSuccess, and the caller must read and close it.
    @JvmStatic
    fun downloadFile(apiKey: String, serverSaveLocation: String, callback: Callback)
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.downloadSavedGameMedia(apiKey, serverSaveLocation)
        call.enqueue(object : Cb<ResponseBody>(callback)
        {
            override fun onResponse(
                call: Call<ResponseBody>,
                apiResponse: Response<ResponseBody>
            )
            {
                val response = apiResponse.raw()
                val responseCode = response.code
                
                if (response.isSuccessful)
                {
                    val data = apiResponse.body()
                    if (data != null)
                    {
                        callback.onSuccess(data)
                        return
                    }
                }
                
                // This also catches a 2xx with a null body, which reaches onError as, for example,
                // "200 OK".
                if (responseCode != SERVER_ERROR_CODE)
                {
                    reportError(
                        "$responseCode ", response.message, callback
                    )
                    return
                }
                
                // Only a 500 gets here. The interceptor never retries it, and it is reported as
                // success with no data.
                callback.onSuccess(null)
            }
        })
    }
    
    // Posts the metadata and on any 2xx passes the returned body, possibly null. Errors come only
    // from non-2xx statuses or transport failures.
    @JvmStatic
    fun saveCloudData(
        apiKey: String,
        saveMetaData: CloudSaveMetaData,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.postSaveMetaData(apiKey, saveMetaData)
        
        call.enqueue(object : Cb<CloudSaveMetaData>(callback)
        {
            override fun onResponse(
                call: Call<CloudSaveMetaData>,
                response: Response<CloudSaveMetaData>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // Takes no apiKey argument; the NonConsumableData object is posted as given, with the short
    // retry settings.
    @JvmStatic
    fun saveNonConsumable(
        data: NonConsumableData,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.postNonConsumable(data)
        
        call.enqueue(object : Cb<NonConsumableData>(callback)
        {
            override fun onResponse(
                call: Call<NonConsumableData>,
                response: Response<NonConsumableData>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // Sends PostConsumableData built from the attire type alone through the addConsumable
    // endpoint, and returns the server's ConsumableData body on a 2xx.
    @JvmStatic
    fun consumeAttire(
        apiKey: String,
        attireType: AttireType,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.addConsumable(
            apiKey,
            PostConsumableData(attireType)
        )
        call.enqueue(object : Cb<ConsumableData>(callback)
        {
            override fun onResponse(
                call: Call<ConsumableData>,
                response: Response<ConsumableData>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // On a 2xx the response body is dropped and onSuccess receives null, so callers get no updated
    // LoginData back.
    @JvmStatic
    fun updateLogin(
        data: LoginData,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call = brinoLinApi.updateUser(data)
        call.enqueue(object : Cb<LoginData>(callback)
        {
            override fun onResponse(
                call: Call<LoginData>,
                response: Response<LoginData>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(null)
            }
        })
    }
    
    @JvmStatic
    fun createLogin(
        apiKey: String,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        // Uses the same updateUser endpoint as updateLogin, with a LoginData built from the key
        // alone, but passes the returned body on.
        val call = brinoLinApi.updateUser(LoginData(apiKey))
        call.enqueue(object : Cb<LoginData>(callback)
        {
            override fun onResponse(
                call: Call<LoginData>,
                response: Response<LoginData>
            )
            {
                val raw = response.raw()
                // On success the body, which may be null, is passed to onSuccess.
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // Submits the fish data wrapped with the key, using the short retry settings. The result
    // object is delivered only for a 2xx with a body.
    @JvmStatic
    fun submitFishItem(
        apiKey: String,
        data: FishItemData,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, MAX_RETRIES, RETRY_DELAY_MILLIS)
        val call = brinoLinApi.submitFishItem(SubmitFishItemParameterData(apiKey, data))
        
        call.enqueue(object : Cb<SubmitFishItemDataResultData>(callback)
        {
            override fun onFailure(
                call: Call<SubmitFishItemDataResultData>,
                t: Throwable
            )
            {
                Log.e("brinolin", "submit fish failed!")
                super.onFailure(call, t)
            }
            
            override fun onResponse(
                call: Call<SubmitFishItemDataResultData>,
                response: Response<SubmitFishItemDataResultData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    // The success message is logged at error level, as the failure messages are.
                    Log.e("brinolin", "submit fish success!")
                    callback.onSuccess(data)
                    return
                }
                
                Log.e("brinolin", "submit fish failed!")
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    @JvmStatic
    fun uploadBytes(
        apiKey: String,
        storageLocation: String,
        bytes: ByteArray,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        
        // The body spans the whole array, from offset 0 to bytes.size.
        val call = brinoLinApi.putFileToUrl(
            apiKey,
            RequestBody.create(
                storageLocation.toMediaTypeOrNull(),
                bytes, 0, bytes.size
            )
        )
        
        call.enqueue(object : Cb<ResponseBody>(callback)
        {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // value must not be null: the !! below throws NullPointerException on the calling thread
    // before anything is enqueued, and the callback is never invoked.
    @JvmStatic
    fun addConsumable(
        apiKey: String,
        consumableId: AttireType,
        value: Int?,
        isSilentCall: Boolean,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(
            BASE_URL,
            if (isSilentCall) MAX_RETRIES else CONNECT_TIMEOUT_SECONDS,
            if (isSilentCall) RETRY_DELAY_MILLIS else READ_TIMEOUT_MILLIS
        )
        
        // This method posts to consumeConsumable, while consumeAttire posts to addConsumable; both
        // send a PostConsumableData.
        val call = brinoLinApi.consumeConsumable(
            apiKey,
            PostConsumableData(consumableId, value!!)
        )
        
        call.enqueue(object : Cb<ConsumableData>(callback)
        {
            override fun onResponse(
                call: Call<ConsumableData>,
                response: Response<ConsumableData>
            )
            {
                val raw = response.raw()
                if (!raw.isSuccessful)
                {
                    reportError(
                        raw.code.toString() + " ", raw.message, callback
                    )
                    return
                }
                
                callback.onSuccess(response.body())
            }
        })
    }
    
    // Sends the key and amount together in one parameter object, then delivers only data.value
    // from the result on a 2xx with a body.
    @JvmStatic
    fun consumeFishingReward(
        apiKey: String,
        value: Int,
        callback: Callback
    )
    {
        val brinoLinApi = createApi(BASE_URL, CONNECT_TIMEOUT_SECONDS, READ_TIMEOUT_MILLIS)
        val call =
            brinoLinApi.consumeFishingReward(ConsumeFishingRewardParameterData(apiKey, value))
        
        call.enqueue(object : Cb<ConsumeFishingRewardResultData>(callback)
        {
            override fun onResponse(
                call: Call<ConsumeFishingRewardResultData>,
                response: Response<ConsumeFishingRewardResultData>
            )
            {
                val raw = response.raw()
                val data = response.body()
                if (raw.isSuccessful && data != null)
                {
                    callback.onSuccess(data.value)
                    return
                }
                
                reportError(
                    raw.code.toString() + " ", raw.message, callback
                )
            }
        })
    }
    
    // Gives every request one shared failure path. Subclasses implement only onResponse, and the
    // few that override onFailure call super so onError still runs.
    abstract class Cb<T> constructor(private val callback: Callback) :
        retrofit2.Callback<T>
    {
        /**
         * Retrofit calls this for transport failures, including the interceptor's final
         * IOException. t.message can be null, and then onError receives null.
         */
        override fun onFailure(call: Call<T>, t: Throwable)
        {
            callback.onError(t.message)
        }
    }
}
