// Short name for RxJava 2.
package e.a.q

typealias b_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
