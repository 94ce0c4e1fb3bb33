/*
 * Shows a full-screen dialog that downloads the file at `url` with rxdownload4 and reports
 * progress, failure and completion to an `OnEventListener` on the main thread. Subclasses supply
 * the layout, an optional data binding, view setup and the start and cancel hooks, and `onCreate`
 * wires them together. `startDownload` deletes any file already stored for the url before it
 * subscribes. Dismissing the dialog before the download finishes cancels it and deletes the
 * partial file. `isCompleted` is the shared flag that stops a finished file from being deleted on
 * dismiss.
 */
package com.company.android.component.version.update

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose

/**
 * 描述：版本更新 CustomDialog
 */
abstract class BaseVersionUpdateDialog(
    context: Context, val url: String?, extra: String?, val isForce: Boolean
) : Dialog(context, R.style.Dialog_Base) {

    /**
     * Because the download is observed on the main thread, every callback here runs on the UI
     * thread and may touch views directly.
     */
    interface OnEventListener {
        /*更新进度回调*/
        fun onProgress(progress: Int)

        /*更新失败回调*/
        fun onDownloadFailed(dialog: Dialog)

        /*更新成功回调*/
        fun onDownloadComplete(dialog: Dialog, apkPath: String)
    }

    var listener: OnEventListener? = null
    private var disposable: Disposable? = null
    /**
     * Becomes true only in `onComplete` and is reset by each `startDownload`; the dismiss listener
     * reads it to decide whether to cancel.
     */
    private var isCompleted = false

    @SuppressLint("CheckResult")
    fun startDownload() {
        // Resets the flag so a retry after a failure is again treated as unfinished.
        isCompleted = false
        url?.let {
            it.file()?.delete()
        }
        url?.let {
            val flowable = it.download()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    onStartDownload()
                }
            // The disposable is kept so `cancelDownload` can stop the transfer. In `onNext` the
            // byte count is multiplied before the division in Long, for example 512 of 2048 bytes
            // gives 51200 / 2048 = 25. Ticks with a zero total are skipped, which avoids dividing
            // by zero.
            disposable = flowable.subscribeBy(onError = {
                listener?.onDownloadFailed(this)
            }, onComplete = {
                isCompleted = true
                listener?.let { listener ->
                    it.file()
                    // If rxdownload4 returns no file, an empty path is passed on, and
                    // `Util.installApk` ignores it.
                    val downloadFilePath = it.file()?.path ?: ""
                    listener.onDownloadComplete(this, downloadFilePath)
                }
            }, onNext = {
                if (it.totalSize == 0L) return@subscribeBy
                val progress = (it.downloadSize * 100 / it.totalSize).toInt()
                listener?.onProgress(progress)
            })
        }
    }

    /**
     * Stops the transfer, removes the partial file for the url, and then lets the subclass react.
     * The dismiss listener calls this when the download is unfinished.
     */
    fun cancelDownload() {
        disposable.safeDispose()
        url?.let {
            it.file()?.delete()
        }
        onDownloadCancelled()
    }

    /**
     * The binding is created before the content is set, and the content must be set before
     * `initViews` so that the views exist. A null binding falls back to inflating `layoutId`
     * directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding = createBinding(inflater, layoutId)
        if (binding == null) {
            setContentView(layoutId)
        } else {
            setContentView(binding.root)
        }
        setWindowLayout(this)
        initViews()
        // An unfinished download is cancelled on any dismiss. A forced update cannot be dismissed
        // by back press, and no dialog here closes on an outside touch.
        setOnDismissListener { if (!isCompleted) cancelDownload() }
        //去除点击，和返回是否可以取消
        setCancelable(!isForce)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Stretches the window to match the parent in both directions and centres it. It is applied
     * after the content view is set.
     */
    fun setWindowLayout(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.alpha = 1.0f
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * Returning null makes `onCreate` inflate `layoutId` itself, so no binding-based views are
     * available.
     */
    abstract fun createBinding(
        inflater: LayoutInflater, layoutId: Int
    ): ViewDataBinding?

    abstract fun initViews()

    abstract val layoutId: Int

    abstract fun onStartDownload()

    abstract fun onDownloadCancelled()
}
