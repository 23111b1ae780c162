package app.network2

import app.net.client.HttpClientHolder
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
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
                client(HttpClientHolder.client)
                // Retrofit asks converters in the order they were added, so the scalars factory gets the first
                // chance before Gson.
                addConverterFactory(ScalarsConverterFactory.create())
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }
        }
    }
}
