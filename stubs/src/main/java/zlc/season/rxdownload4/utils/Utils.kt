// Stand-in for RxDownload4 (zlc.season.rxdownload4), not served on Maven Central: Rx helpers.
package zlc.season.rxdownload4.utils

import io.reactivex.disposables.Disposable

fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) dispose()
}
