/*
 * A general two-button dialog that shows a title and a message. The button labels default to the
 * strings in the constructor, and the actions default to the shared no-op callbacks. Each button
 * closes the dialog first and then runs its action.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvetra.biz.pop.R

import app.ui.BaseDialogFragment
import app.ui.binding.QuadTextBinding

/**
 *说明: 通用弹窗
 */
class NormalPopDialog constructor(
    private val title: String,
    private val info: String,
    private val confirmString: String = "确定",
    private val cancalString: String = "取消",
    private val onConfirm: () -> Unit = EmptyConfirmCallback,
    private val onCancel: () -> Unit =EmptyCancelCallback,
) : BaseDialogFragment() {

    private lateinit var binding: QuadTextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot = inflater.inflate(R.layout.dialog_normal_pop,null,false)
        viewRoot.apply {
            // The binding's views are read in onViewCreated, so the binding must be set here,
            // before that call.
            binding = QuadTextBinding.bind(viewRoot)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvTitle.text = title
            tvInfo.text = info

            tvConfirm.text = confirmString
            tvConfirm.setOnClickListener {
                onConfirmClicked(it)
            }

            tvCancel.text = cancalString
            tvCancel.setOnClickListener { onCancelClicked(it) }
        }
    }

    /**
     * The dismiss is requested before onConfirm runs, so the action runs after the dialog has
     * begun closing.
     */
    private fun onConfirmClicked(v: View) {
        dismiss()
        onConfirm.invoke()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
        onCancel.invoke()
    }

}
