// Short name for RxJava 2.
package d.e.a.a.d.p

import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins

object d_2 {
    fun <T> a(single: Single<T>): Single<T> = RxJavaPlugins.onAssembly(single)
}
