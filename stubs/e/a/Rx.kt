// Short names for RxJava 2.
package e.a

typealias i_2<T> = io.reactivex.Single<T>
typealias m<T> = io.reactivex.SingleSource<T>
