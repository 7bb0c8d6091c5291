// Short names for RxJava 2.
package e.a.r.e.c

typealias h_2<T, R> = io.reactivex.internal.operators.single.SingleZipArray<T, R>
typealias b_2<T> = io.reactivex.internal.operators.single.SingleError<T>
