/*
 * Shows a loading dialog whose message text view is filled from a string resource chosen before
 * the dialog is shown.
 */
package com.melrelix.osfmbw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hbzs.takeout.xswmzzz.base.R

class ProgressDialogFragment : DialogFragment() {

    /**
     * Stays null unless show sets it, and the view then falls back to R.string.loading.
     */
    private var messageResId: Int? = null
    companion object {
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMessage).text = getString(
            messageResId
                ?: R.string.loading
        )
    }


    /**
     * Stores the message id and cancelable flag before the framework show, so onViewCreated sees
     * them; exceptions from showing, such as after state is saved, are printed and dropped.
     */
    fun show(fragmentManager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        setCancelable(isCancelable)
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
