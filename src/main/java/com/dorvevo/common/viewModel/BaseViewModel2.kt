/*
 * Base ViewModel that gives screens LiveData channels for loading state, finishing the Activity,
 * second-based timers and permission results. Subclasses call showLoading, hideLoading,
 * finishActivity and the timer methods, and the UI observes the matching LiveData. Every update
 * goes through postValue, so it can be called from the IO coroutines this class runs as well as
 * from the main thread. The two timers each keep a Disposable so that starting one again cancels
 * the earlier run. The coroutine scope is cancelled when the ViewModel is cleared.
 */
package com.dorvevo.common.viewModel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dorvevo.common.viewModel.data.LoadingData
import com.dorvevo.common.viewModel.data.OtherCodeData
import com.dorvevo.common.viewModel.data.ToastData
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Coroutines launched on this ViewModel run on Dispatchers.IO. Because of the SupervisorJob, one
 * failing child does not cancel the others; cancel() in onCleared stops all of them.
 */
open class BaseViewModel2 : ViewModel(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    @JvmField
    val loadingViewData = MutableLiveData<LoadingData>()
    val otherStatusData = MutableLiveData<OtherCodeData>()

    /** 关闭当前Activity */
    @JvmField
    val finishActivityData = MutableLiveData<Int>()

    /** 用于倒计时 */
    var countDownTime = MutableLiveData<Int>()
    /** 用于 已过去的时间 */
    var timeData = MutableLiveData<Long>()

    /** loading 显示相关 */
    var loadingData = LoadingData(LoadingData.LOADING_STOP)
        protected set

    /** 用于toast 显示相关 */
    protected var toastData = ToastData("")

    /** 用于 申请权限 的结果 */
    var permissionCheckData = MutableLiveData<Boolean>()

    private var downTimeDisposable: Disposable? = null

    private var timeDisposable: Disposable? = null

    fun showLoading() {
        // LOADING_START marks loading shown and LOADING_STOP marks it hidden, the same value the
        // initial LoadingData starts with.
        loadingData.status = LoadingData.LOADING_START
        // The same LoadingData instance is mutated and posted each time, so observers always
        // receive one shared object and not a snapshot.
        loadingViewData.postValue(loadingData)
    }

    fun showLoading(tips: String?) {
        loadingData.status = LoadingData.LOADING_START
        loadingData.loadingTips = tips
        loadingViewData.postValue(loadingData)
    }

    protected fun handlerTokenError() {
    }

    fun hideLoading() {
        loadingData.status = LoadingData.LOADING_STOP
        loadingViewData.postValue(loadingData)
    }

    fun showToast(content: String?) {
        ToastUtils.showShort(content)
    }

    protected fun finishActivity() {
        finishActivityData.postValue(0)
    }

    fun cancelDownTime() {
        downTimeDisposable?.dispose()
    }

    /**
     * Any countdown already running is disposed first. intervalRange emits 0 through count-1 at
     * one-second steps with no initial delay, so for count = 3 the posted values are 3000, 2000
     * and 1000 milliseconds; 0 is never posted.
     */
    fun startCountDownTime(count: Int) {
        cancelDownTime()
        Observable
            .intervalRange(0L, count.toLong(), 0, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    downTimeDisposable = d
                }

                override fun onNext(t: Long) {
                    countDownTime.postValue((count - t.toInt()) * 1000)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    fun cancelTime() {
        timeDisposable?.dispose()
    }

    fun startTime() {
        // The elapsed counter is local to this call, so every restart counts from zero again.
        var count: Long = 0
        cancelTime()
        Observable
            .interval(0L, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeDisposable = d
                }

                override fun onNext(t: Long) {
                    // The value is posted before it is incremented, so the emitted values are 0,
                    // 1000, 2000 and so on, one per second.
                    timeData.postValue(count * 1000)
                    count++
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun onCleared() {
        super.onCleared()
        cancelTime()
        // Cancels the coroutine scope that this class delegates to.
        cancel()
    }

    /** 检查是否存在权限 */
    fun checkPermission(activity: AppCompatActivity, vararg permissions: String) {
        // When no permissions are passed, the granted count of 0 equals the size of 0, so true is
        // posted without asking the user.
        val rxPermissions = RxPermissions(activity)
        var isGranted = 0
        permissions.forEach {
            if (rxPermissions.isGranted(it)) {
                isGranted++
            }
        }
        // The user is asked only when at least one permission is missing. If all are already
        // granted, true is posted straight away.
        if (isGranted == permissions.size) {
            permissionCheckData.postValue(true)
        } else {
            // request asks for every permission in the list and emits one combined boolean. A
            // denial shows a toast and posts false.
            rxPermissions.request(*permissions).subscribe { isGrant: Boolean ->
                if (!isGrant) showToast("权限已被拒绝！")
                permissionCheckData.postValue(isGrant)
            }
        }
    }

    protected fun checkedHideLoadding(tips: String?) {
        // The loading view is hidden only when the tips being shown equal the given ones, so an
        // unrelated request's loading view stays up; two nulls count as equal.
        if (loadingData.loadingTips == tips) {
            hideLoading()
        }
    }
}
