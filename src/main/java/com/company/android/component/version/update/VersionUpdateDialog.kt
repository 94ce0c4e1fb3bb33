/*
 * A concrete update dialog built from `Builder`. It shows a title, an HTML message and an action
 * button, then swaps the button for a progress bar as the download starts, progresses, fails or
 * completes. It registers itself as the listener only when none is set, so an external listener
 * replaces these UI updates. On completion it launches the installer at once and turns the button
 * into an install trigger. With `isForce`, the close image and divider are hidden, and the base
 * class makes the dialog non-cancelable.
 */
package com.company.android.component.version.update

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.company.android.component.version.update.databinding.DialogVersionUpdateBinding

/**
 *
 * 描述：版本提示
 */
class VersionUpdateDialog(private val builder: Builder) :
    BaseVersionUpdateDialog(builder.context, builder.url, builder.extra, builder.isForce),
    View.OnClickListener, BaseVersionUpdateDialog.OnEventListener {
    /**
     * Assigned in `createBinding`, which the base `onCreate` calls before `initViews`. It is null
     * before the dialog is created.
     */
    private var binding: DialogVersionUpdateBinding? = null
    override val layoutId: Int
        get() = R.layout.dialog_version_update

    override fun initViews() {
        binding?.actionImage?.setVisibility(if (isForce) View.INVISIBLE else View.VISIBLE)
        binding?.divider?.setVisibility(if (isForce) View.INVISIBLE else View.VISIBLE)
        binding?.actionButton?.setText(if (isForce) "该版本为强制升级" else "升级")
        binding?.titleText?.setText(builder.title)
        binding?.messageText?.setMovementMethod(LinkMovementMethod.getInstance())
        // `LinkMovementMethod` makes links inside the HTML message clickable.
        binding?.messageText?.setText(Html.fromHtml(builder.message))
        // A listener set before `onCreate` takes precedence, and this dialog's progress and result
        // views are then never updated.
        if (listener == null) {
            listener = this
        }
    }

    override fun onStartDownload() {
        binding?.actionButton?.setVisibility(View.GONE)
        binding?.actionImage?.setVisibility(View.INVISIBLE)
        binding?.divider?.setVisibility(View.INVISIBLE)
        binding?.progressBar?.setVisibility(View.VISIBLE)
    }

    /**
     * Clicks arrive here through the binding's click listener. Cancel dismisses the dialog, which
     * also cancels an unfinished download through the base dismiss listener.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        when (id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_ok -> {
                startDownload()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, layoutId: Int): ViewDataBinding? {
        // Inflates with no parent, because the dialog sets the root as its content itself.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false) as DialogVersionUpdateBinding?
        binding?.setClickListener(this)
        return binding
    }

    override fun onProgress(progress: Int) {
        binding?.progressBar?.progress = progress
    }

    /**
     * Replaces the button's click handler, so later taps reinstall the same file instead of
     * reaching `onClick`. The first install attempt starts immediately.
     */
    override fun onDownloadComplete(dialog: Dialog, downloadFilePath: String) {
        binding?.actionButton?.setVisibility(View.VISIBLE)
        binding?.progressBar?.setVisibility(View.GONE)
        binding?.actionButton?.setText("点击安装")
        binding?.actionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Util.installApk(context, downloadFilePath)
            }
        })
        Util.installApk(builder.context, downloadFilePath)
    }

    /**
     * Restores the controls hidden by `onStartDownload` and relabels the button to invite a retry.
     */
    override fun onDownloadFailed(dialog: Dialog) {
        binding?.actionButton?.setVisibility(View.VISIBLE)
        binding?.actionImage?.setVisibility(View.VISIBLE)
        binding?.divider?.setVisibility(View.VISIBLE)
        binding?.progressBar?.setVisibility(View.GONE)
        binding?.actionButton?.setText("下载失败，重新尝试")
    }

    /**
     * Cancelling needs no UI change, because it only happens through dismissal.
     */
    override fun onDownloadCancelled() {}
    /**
     * Every text field defaults to an empty string and `isForce` to false. Each `with` call
     * returns the same builder for chaining.
     */
    class Builder {
        var context: Context
            private set
        var isForce = false
            private set
        var title: String?
            private set
        var message: String?
            private set
        var url: String?
            private set
        var extra: String?
            private set

        constructor(context: Context) {
            this.context = context
            title = ""
            message = ""
            url = ""
            extra = ""
        }

        /**
         * Only constructs the dialog; the caller must still show it.
         */
        fun build(): VersionUpdateDialog {
            return VersionUpdateDialog(this)
        }

        fun withForce(isForce: Boolean): Builder {
            this.isForce = isForce
            return this
        }

        fun withMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun withExtra(extra: String?): Builder {
            this.extra = extra
            return this
        }
    }
}
