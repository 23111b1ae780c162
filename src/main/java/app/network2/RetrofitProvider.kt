package app.network2

import app.net.client.HttpClientHolder
import com.google.gson.Gson
import okhttp3.OkHttpClient
import p.k0.b.k_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 提供全局Retrofit构建器
 */
class RetrofitProvider {

    companion object {

        /**
         * Shared builder with no base URL set; callers add baseUrl before build().
         */
        val retrofit: Retrofit.Builder by lazy {
            // 创建Retrofit基本环境
            Retrofit.Builder().apply {
                client(HttpClientHolder.client.value as OkHttpClient)
                // Retrofit asks converters in the order they were added, so k_2 gets the first
                // chance before Gson.
                addConverterFactory(k_2())
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }
        }
    }
}
