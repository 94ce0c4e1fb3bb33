// Stand-in for RxDownload4 (zlc.season.rxdownload4), not served on Maven Central: downloads a URL with OkHttp into
// <app external files or files dir>/RxDownload/<last path segment>, emitting Progress as bytes arrive; the file is
// written under a .tmp name and renamed when complete. Cancelling the subscription cancels the call.

package zlc.season.rxdownload4

import android.content.Context
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class Progress(var downloadSize: Long = 0, var totalSize: Long = 0)

private val client by lazy { OkHttpClient() }

private fun downloadDir(): File {
    val app = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()
    val base = app?.getExternalFilesDir(null) ?: app?.filesDir ?: File(System.getProperty("java.io.tmpdir"))
    return File(base, "RxDownload").apply { mkdirs() }
}

fun String.file(): File {
    val name = substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
    return File(downloadDir(), name.ifEmpty { hashCode().toString() })
}

fun String.download(): Flowable<Progress> {
    val url = this
    return Flowable.create<Progress>({ emitter ->
        val target = url.file()
        val tmp = File(target.path + ".tmp")
        // This stub fetches the whole file in one plain request with no Range header, so an
        // interrupted download starts again from zero. RxDownload4 itself splits a download into
        // ranged chunks on several threads and can resume it.
        val call = client.newCall(Request.Builder().url(url).build())
        emitter.setCancellable { call.cancel() }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
                val body = response.body() ?: throw IOException("empty body for $url")
                val progress = Progress(0, body.contentLength().coerceAtLeast(0))
                emitter.onNext(Progress(0, progress.totalSize))
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var lastEmit = 0L
                        while (!emitter.isCancelled) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            progress.downloadSize += n
                            if (progress.downloadSize - lastEmit >= 64 * 1024) {
                                lastEmit = progress.downloadSize
                                emitter.onNext(Progress(progress.downloadSize, progress.totalSize))
                            }
                        }
                    }
                }
                if (emitter.isCancelled) {
                    tmp.delete()
                    return@create
                }
                target.delete()
                if (!tmp.renameTo(target)) throw IOException("cannot write $target")
                emitter.onNext(Progress(progress.downloadSize, progress.totalSize.takeIf { it > 0 } ?: progress.downloadSize))
                emitter.onComplete()
            }
        } catch (e: Exception) {
            tmp.delete()
            if (!emitter.isCancelled) emitter.onError(e)
        }
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
}
