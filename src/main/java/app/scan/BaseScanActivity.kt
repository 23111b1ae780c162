/*
 * Base activity for scan screens. onCreate sets the subclass's layout and then calls initViews, so
 * views can be looked up there, and subclasses that override onCreate must call super.
 */
package app.scan

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * 扫描视图基类
 */
abstract class BaseScanActivity : AppCompatActivity() {
    private val params = mutableMapOf<String, Any>()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }

    // 视图Id
    @LayoutRes
    abstract fun getLayoutId(): Int

    // 初始化扫描视图
    abstract fun initViews()
}
