/*
 * Base Fragment that ties the lifecycle to page tracking on an AbsActivity host, EventBus
 * registration, RxJava disposal and a shared progress dialog. onAttach and onResume report the
 * class's simple name, with underscores removed, as the current page unless isCurrentIndex is set;
 * onPause clears that flag and reports the name as the previous page. Subclasses annotated with
 * BindEventBus are registered in onStart and unregistered in onDestroyView. Disposables collected
 * through addDisposable are disposed in both onDestroyView and onDestroy, and the dialog is
 * dismissed and dropped in onDestroy.
 */
package com.quaronia.live.base.fragment

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.quaronia.common.analytics.activities.AbsActivity
import com.quaronia.live.R
import com.quaronia.live.utils.eventbus.BindEventBus
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.Logger

/**
 * layoutId goes to the androidx Fragment constructor, where 0 means no layout is inflated unless
 * onCreateView is overridden.
 */
open abstract class KtBaseFragment @JvmOverloads constructor(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    private var progressDialog: ProgressDialog? = null
    private var paused = false
    /**
     * When true, trackCurrentPage does nothing; onPause resets it so the next resume reports
     * again.
     */
    private var currentIndex = false
    private var viewCreated = false
    private var disposables: CompositeDisposable? = null

    /**
     * 监听EventBus
     */
    private fun registerEventBus() {
        // The isRegistered check makes a repeated onStart a no-op, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 停止监听EventBus
     */
    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun trackCurrentPage() {
        if (currentIndex) return
        val name = javaClass.simpleName
        // For example, a class named Home_Fragment reports "HomeFragment".
        setActivityCurrentPage(name.replace("_", ""))
    }

    open fun onResumeFromBackground() {}

    open fun onPauseToBackground() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackCurrentPage()
    }

    fun setActivityCurrentPage(s: String?) {
        val activity = activity
        // Hosts that are not AbsActivity, or a fragment with no activity, are skipped silently.
        if (activity is AbsActivity) {
            activity.setCurrentPage(s)
        }
    }

    fun setActivityCurrentPageWithFlag(s: String?, shouldLog: Boolean) {
        val activity = activity
        if (activity is AbsActivity) {
            activity.setCurrentPage(s, shouldLog)
        }
    }

    fun setActivityPreviousPage(s: String?) {
        val activity = activity
        if (activity is AbsActivity) {
            activity.setPreviousPage(s)
        }
    }

    fun setActivityPreviousPageWithFlag(s: String?, shouldLog: Boolean) {
        val activity = activity
        if (activity is AbsActivity) {
            activity.setPreviousPage(s, shouldLog)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal runs here as well as in onDestroyView; disposing an already disposed
        // CompositeDisposable has no further effect.
        disposeDisposables()
        hideProgressDialog()
        progressDialog = null
    }

    override fun onDestroyView() {
        disposeDisposables()
        viewCreated = false
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            unregisterEventBus()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        currentIndex = false
        if (activity is AbsActivity) {
            val name = javaClass.simpleName
            setActivityPreviousPage(name.replace("_", ""))
        }
        Logger.info("BaseFragment", "Fragment onPause " + javaClass.canonicalName)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        trackCurrentPage()
        Logger.info("BaseFragment", "Fragment onResume " + javaClass.canonicalName)
    }

    override fun onStart() {
        super.onStart()
        if (this.javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            registerEventBus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }

    fun addDisposable(disposable: Disposable?) {
        var disposables = disposables
        // A disposed CompositeDisposable disposes anything added to it, so a fresh one is created,
        // for example after onDestroyView when the view is rebuilt.
        if (disposables == null || disposables.isDisposed) {
            disposables = CompositeDisposable()
            this.disposables = disposables
        }
        // The argument must be non-null despite the nullable type, or this throws a
        // NullPointerException.
        disposables.add(disposable!!)
    }

    @JvmOverloads
    fun showProgressDialog(s: String? = null) {
        try {
            // Returns without showing anything when there is no host or the host is finishing; any
            // exception is printed, not thrown.
            if (activity == null || requireActivity().isFinishing) return
            // A null or empty message falls back to R.string.a_loading.
            val messageId = if (TextUtils.isEmpty(s)) getString(R.string.a_loading) else s
            // The dialog is built once and reused, with later calls only updating its message;
            // back presses and outside touches do not cancel it.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(activity)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
            }
            progressDialog!!.setMessage(messageId)
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        } catch (tr: Exception) {
            tr.printStackTrace()
        }
    }

    fun hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        } catch (tr: Exception) {
            tr.printStackTrace()
        }
    }

    val isViewCreated: Boolean
        get() = viewCreated

    val isPaused: Boolean
        get() = paused

    /**
     * Setting true marks the page as already tracked, so onAttach and onResume skip reporting
     * until onPause clears it.
     */
    var isCurrentIndex: Boolean
        get() = currentIndex
        set(value) {
            currentIndex = value
        }

    fun disposeDisposables() {
        // The disposed composite stays referenced until addDisposable replaces it.
        disposables?.dispose()
    }

    companion object
}
