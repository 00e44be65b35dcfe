/*
 * Builds OkHttp requests from a URL plus a map or JSON string and hands each answer to a Result
 * callback tied to the caller's Lifecycle. The map form of post turns the map into JSON with Gson,
 * postFrom builds a form body, and get appends the map as a query string. Each one registers the
 * client as a lifecycle observer and then calls send, which enqueues the call. AppHttpInterceptor
 * rewrites every URL through ServerSetting.route, and getInstance hands out one shared client
 * whose call and lifecycle fields hold only the latest request's values.
 */
package cn.ellarex.http.yumi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ecook.control.ProxyManger
import com.google.gson.Gson
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Each request adds this client as an observer of the caller's lifecycle, so ON_DESTROY cancels
 * the request, or its Result drops the answer.
 */
class HttpClient constructor() : LifecycleEventObserver {
   /**
    * Only the most recently sent call is held; ON_DESTROY of the screen that sent it cancels it.
    */
   private lateinit var call:Call
   private val okHttpClient:OkHttpClient
   /**
    * This is the latest request's lifecycle. onStateChanged compares against it, so destroying an
    * older screen leaves a newer screen's call running.
    */
   private lateinit var lifecycle:Lifecycle
   init {
        // The timeouts are 15 s for connecting and 20 s each for writes and reads, and the
        // finished client is also passed to ProxyManger.
        okHttpClient=OkHttpClient.Builder().run{
           connectTimeout(15, TimeUnit.SECONDS)
           writeTimeout(20, TimeUnit.SECONDS)
           readTimeout(20, TimeUnit.SECONDS)
           addInterceptor(AppHttpInterceptor())
           build()
       }
        ProxyManger.getInstance().add(okHttpClient)
   }
   inner class AppHttpInterceptor:Interceptor{
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The request proceeds with its URL replaced by whatever ServerSetting.route returns
            // for it.
            val response = chain.proceed(request.newBuilder().url(cn.ellarex.http.ServerSetting.route(request.url().toString())).build())
            return response.newBuilder().build()
        }
    }

    fun <T> post(lifecycle: Lifecycle, url:String, map:Map<String,Any?>, result: Result<T>){
        val json=Gson().toJson(map)
        post(lifecycle,url, json, result)
    }

    fun <T> postFrom(lifecycle: Lifecycle, url: String, map: Map<String, Any?>, result:Result<T>){
        this.lifecycle=lifecycle
        lifecycle.addObserver(this)
        result.setLifecycle(lifecycle)
        val builder=FormBody.Builder()
        // Null values are left out of the form, and other values are sent as their toString().
        map.map {
            it.value?.let { value -> builder.add(it.key, value.toString()) }

        }

        val requestBody=builder.build()

        val postRequest=Request.Builder().run {
            url(url)
            post(requestBody)
            tag(url)
            build()
        }

        send(postRequest, result)


    }

    fun <T> post(lifecycle: Lifecycle, url:String, json:String, result: Result<T>) {
        this.lifecycle=lifecycle
        lifecycle.addObserver(this)
        result.setLifecycle(lifecycle)
        val postRequest = Request.Builder().run {
            url(url)
            post(RequestBody.create(MediaType.parse(JSON_TYPE), json))
            tag(url)
            build()
        }

        send(postRequest, result)

    }
    fun <T> get(lifecycle: Lifecycle, url:String, map:Map<String, Any?>?, result: Result<T>){
        this.lifecycle=lifecycle
        lifecycle.addObserver(this)
        result.setLifecycle(lifecycle)
        var sb=StringBuilder()
        val size=map?.size
        var index=0
        map?.map {
            // Values are URL-encoded. For {a=1, b=2} this gives "a=1&b=2", with no "&" after the
            // last entry.
            sb.append("${it.key}=${URLEncoder.encode("${it.value}", "UTF-8")}")
            index++
            if(size!=null && index==size){

            }else{
                sb.append("&")
            }
        }

        // A null map leaves the URL unchanged, while an empty map yields the URL followed by a
        // bare "?".
        val req=if(map==null){
            url
        }else{
            "$url?$sb"
        }



        val request=Request.Builder().run{
            url(req)
            get()
            tag(url)
            build()
        }

        send(request, result)
    }



    /**
     * The public methods set lifecycle and register the observer before calling this. A direct
     * call leaves the request with no lifecycle that can cancel it.
     */
    fun <T> send(request: Request, result:Result<T>) {
        call=okHttpClient.newCall(request)
        call.enqueue(result)
    }

    companion object {
        @JvmStatic
        val JSON_TYPE = "application/json; charset=utf-8"

        private var httpClient: HttpClient? = null
        @JvmStatic
        fun getInstance(): HttpClient {
            // Locking the companion makes concurrent first calls share one instance.
            return synchronized(this) {
                httpClient ?: HttpClient().also { httpClient = it }
            }

        }
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Cancels the call if it is the destroyed screen's, and stops observing that screen.
        if(event== Lifecycle.Event.ON_DESTROY){
            if (lifecycle == source.lifecycle) call.cancel()
            println("取消当前请求")
            // The observer is removed for every destroyed source, even when the held call belongs
            // to another screen.
            source.lifecycle.removeObserver(this)
        }
    }
}
