package app.logreport

import app.device.util.AppContextHolder
import app.network2.RetrofitProvider
import app.viewmodel.EmptyMarker
import com.talvetra.biz.pop.R

class LogReportRepository : EmptyMarker() {

    /**
     * Built on first access from the shared Retrofit builder, on the report host (the LOG_REPORT_HOST setting).
     */
    val api: LogReportApi by lazy(ApiFactory)


    private object ApiFactory : () -> LogReportApi {
        override fun invoke(): LogReportApi {
            return RetrofitProvider
                .retrofit
                .baseUrl(AppContextHolder.getAppContext().getString(R.string.LOG_REPORT_HOST))
                .build()
                .create(LogReportApi::class.java)
        }
    }
}
