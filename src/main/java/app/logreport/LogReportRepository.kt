package app.logreport

import app.net.retrofit.RetrofitFactory
import app.network2.RetrofitProvider
import app.viewmodel.EmptyMarker

class LogReportRepository : EmptyMarker() {

    /**
     * Built on first access from the shared Retrofit builder, on the app's base URL (the HOST_NAME setting).
     */
    val api: LogReportApi by lazy(ApiFactory)


    private object ApiFactory : () -> LogReportApi {
        override fun invoke(): LogReportApi {
            return RetrofitProvider
                .instance
                .retrofit
                .value
                .baseUrl(RetrofitFactory.instance.config.baseUrl)
                .build()
                .create(LogReportApi::class.java)
        }
    }
}
