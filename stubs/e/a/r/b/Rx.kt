// Short names for RxJava 2.
package e.a.r.b

import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

object a_2 {
    fun <T1, T2, R> a(f: BiFunction<T1, T2, R>) = Functions.toFunction(f)
    fun <T> a(value: T) = Functions.justCallable(value)
}

object b_2 {
    fun <T> a(o: T, message: String): T = ObjectHelper.requireNonNull(o, message)
}
