package app.logreport

import app.network2.RetrofitProvider
import app.viewmodel.EmptyMarker

class LogReportRepository : EmptyMarker() {

    /**
     * Built on first access from the shared Retrofit builder, using the report base URL.
     */
    val api: LogReportApi by lazy(ApiFactory)


    private object ApiFactory : () -> LogReportApi {
        override fun invoke(): LogReportApi {
            return RetrofitProvider
                .instance
                .retrofit
                .value
                .baseUrl("https://api.example/")
                .build()
                .create(LogReportApi::class.java)
        }
    }
}
