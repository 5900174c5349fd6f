/*
 * Provides a base for dialog fragments whose subclasses supply a layout id and a view callback.
 * onCreateView drops the title bar and captures display metrics, and onViewCreated hands the view
 * to the subclass and plays an optional entry animation. onStart then makes the window background
 * transparent, sizes the window to a fraction of the screen width, sets focus flags by whether the
 * content holds an EditText, and hides the system bars. show and dismiss share an isShown flag
 * under one lock. After state is saved, it reflectively calls noteStateNotSaved on the host
 * activity's fragment controller and caches what it found.
 */
package com.melrelix.osfmbw

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated only after viewCreated returns, so subclasses must not read it
     * from inside viewCreated.
     */
    lateinit var mRootView: View
    /**
     * 屏幕宽度
     */
    var dm: DisplayMetrics? = null
    /**
     * 窗口宽度
     */
    var width = 0
    /**
     * 窗口宽度比例
     */
    var widthScale = 1f
    var mDialogListener: DialogListener? = null
    /**
     * fragmentMgr and noteStateNotSavedMethod cache the reflection result of
     * invokeFragmentManagerNoteStateNotSaved, so later calls invoke the method directly.
     */
    var fragmentMgr: Any? = null
    var noteStateNotSavedMethod: Method? = null
    /**
     * Simple class names that stop the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    val activityClassName = arrayOf("Activity", "FragmentActivity")

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    protected abstract fun getLayoutId(): Int

    open fun hasTitle(): Boolean {
        return false
    }

    open fun animIn(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Display metrics are captured only on this branch, and onStart reads dm to compute the
        // window width.
        if (!hasTitle() && dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dm = activity!!.resources.displayMetrics
        }
        // A subclass returning 0 fails here, before any inflation.
        if (getLayoutId() == 0) {
            throw RuntimeException("需要设置布局文件")
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
        mRootView = view
        if (animIn() != 0) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(requireActivity(), animIn()))
        }
    }

    protected abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)

    /**
     * Overriding the getter makes the fragment report non-cancelable whatever setCancelable was
     * given.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * Inspects the first child of the window content; if it or any descendant is an EditText the
     * window stays focusable so input can reach it, otherwise FLAG_NOT_FOCUSABLE is added. In both
     * cases the flags are replaced outright, dropping any set earlier.
     */
    private fun checkEditText() {
        val window = dialog!!.window
        val decorView = window?.decorView
        val container = if (window != null && decorView != null) decorView.findViewById<ViewGroup>(
            android.R.id.content
        ) else null
        val count = container!!.childCount
        if (count > 0) {
            val child = container.getChildAt(0)
            //修改持有的LayoutParams参数
            val layoutParams = window!!.attributes

            if (haveEditText(child)) {
                layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            } else {
                layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            }
            //赋值回去
            window.attributes = layoutParams
        }
    }

    /**
     * Depth-first search that returns at the first EditText found; a leaf that is neither an
     * EditText nor a ViewGroup yields false.
     */
    private fun haveEditText(parent: View): Boolean {
        if (parent is EditText) return true

        if (parent !is ViewGroup) return false

        for (i in 0 until parent.childCount) {

            val child = parent.getChildAt(i)
            if (haveEditText(child))
                return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dialogWindow = dialog!!.window
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Example: a scale of 0.8 on a 1080-pixel-wide screen gives a window 864 pixels
                // wide, while a scale of 0 gives WRAP_CONTENT.
                widthScale = setWidthScale()
                width =
                    (if (widthScale == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else dm!!.widthPixels * widthScale).toInt()
                val params = dialogWindow.attributes
                params.width = width
                dialogWindow.attributes = params
                // Runs after the width is written back, because checkEditText re-reads the window
                // attributes and assigns them again.
                checkEditText()
                // Immersive sticky mode hides the status and navigation bars, which reappear only
                // briefly after a swipe from the edge.
                val flags = (View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Hide navigation bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                dialogWindow.decorView.systemUiVisibility = flags
            }
        }
    }

    /**
     * isShown, guarded by DIALOG_LOCK, records whether show has committed an add that dismiss has
     * not since undone.
     */
    private var isShown = false
    private val DIALOG_LOCK = Any()

    /**
     * Uses dismissAllowingStateLoss, so dismissing after state has been saved does not fail the
     * state check.
     */
    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            // isShown is cleared even when dismissal throws, so show() can add the dialog again.
            isShown = try {
                super.dismissAllowingStateLoss()
                false
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Removes any fragment already registered under this fragment's tag, commits that removal onto
     * the back stack, then delegates to show.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        val prevDialog = fragmentManager.findFragmentByTag(tag)
        if (prevDialog != null) {
            transaction.remove(prevDialog)
        }
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
        show(fragmentManager)
    }

    /**
     * Commits a removal of this instance first, then, if not shown, adds it under the fixed tag
     * JSBaseDialogFragment; commits are scheduled rather than run at once.
     */
    fun show(manager: FragmentManager) {
        isCancelable = isCancelable
        synchronized(DIALOG_LOCK) {
            // 先移除当前实例
            manager.beginTransaction().remove(this).commitAllowingStateLoss()

            // When isShown is already true, the call does nothing beyond the removal above.
            if (!isShown) {
                try {
                    // If still attached, dismiss first; the add below runs only when the fragment
                    // is no longer reported as added.
                    if (isAdded) {
                        dismiss()
                    }
                    if (!isAdded) {
                        val transaction = manager.beginTransaction()
                        transaction.add(this, "JSBaseDialogFragment")
                        transaction.commitAllowingStateLoss()
                        isShown = true
                    }
                } catch (e: Exception) {
                    // Any failure leaves isShown false, so a later show tries again.
                    isShown = false
                }
            }
        }
    }


    /**
     * 设置窗口宽度比例，0表示 [ViewGroup.LayoutParams.WRAP_CONTENT]
     *
     * @return widthScale (0, 1]
     */
    open fun setWidthScale(): Float {
        // The default window width is 80 percent of the screen; subclasses return 0 for wrap
        // content.
        return 0.8f
    }

    fun setOnDialogListener(listener: DialogListener?) {
        mDialogListener = listener
    }


    /**
     * Callbacks a subclass may fire through mDialogListener; this class stores the listener but
     * calls none of them.
     */
    interface DialogListener {
        fun onConfirm()
        fun onCancel()
        fun onInputConfirm(vararg str: String)
        fun onLoadImgSuccess()
    }

    /**
     * Walks from the object's runtime class up through its superclasses and returns the first
     * declared match, private ones included; lookup failures are swallowed, and null comes back
     * once Object is reached.
     */
    open fun getDeclaredMethod(`object`: Any, methodName: String?, vararg parameterTypes: Class<*>): Method? {
        var method: Method? = null
        var clazz: Class<*>? = `object`.javaClass
        while (clazz != Any::class.java) {
            try {
                method = clazz!!.getDeclaredMethod(methodName, *parameterTypes)
                return method
            } catch (e: Exception) {
            }

            clazz = clazz!!.superclass
        }
        return null
    }

    /**
     * Looks the field up on c alone and makes it accessible; a missing field throws
     * NoSuchFieldException rather than searching superclasses.
     */
    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field {
        var c = c
        try {
            val reflectField = c.getDeclaredField(fieldName)
            reflectField.isAccessible = true
            return reflectField
        } finally {
            c = c.superclass // 上溯
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The reflective hook runs only after the superclass has saved its state.
        invokeFragmentManagerNoteStateNotSaved()
    }

    open fun invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return
        }
        try {

            // Cache hit: reuse the manager and method found on an earlier call.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)

                return
            }

            // The loop walks the host activity's superclasses until one is simply named Activity or
            // FragmentActivity. If no such class exists, superclass becomes null and the non-null
            // assertion throws, which the catch below absorbs.
            var cls: Class<*>? = activity?.javaClass

            // 从父类开始向上查找 Activity / FragmentActivity
            do {
                // The walk starts at the superclass, so the host's own class is never matched even
                // if it bears one of the names.
                cls = cls!!.superclass
            } while (cls!!.simpleName != activityClassName[0] && cls.simpleName != activityClassName[1])

            // Reads the field off the host activity; any failure here lands in the catch below and
            // is dropped.
            val field: Field? = prepareField(cls, "mFragments")

            if (field != null) {

                fragmentMgr = field.get(activity)

                // The method is searched from the manager's runtime class upward; if either lookup
                // yields null, nothing is invoked and the next call repeats the search.
                noteStateNotSavedMethod = if (fragmentMgr == null) null else getDeclaredMethod(
                    fragmentMgr!!,
                    "noteStateNotSaved"
                )

                if (noteStateNotSavedMethod != null) noteStateNotSavedMethod!!.invoke(
                    fragmentMgr
                )
            }
        } catch (t: Exception) {
        }

    }
}
